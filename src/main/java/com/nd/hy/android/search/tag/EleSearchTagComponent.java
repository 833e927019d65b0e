/*
 * Registers the search-tag module with the app component framework. onInit builds the shared
 * platform settings (a base URL chosen from the stored platform or the component environment plus
 * the "host" property), creates the app helper, and registers a ready signal under "etag". goPage
 * and getPage map only the page name "main" to TestActivity; other names are ignored or give null.
 * onDestroy tears the helper down. setCtx must be called before onInit for its context to be used
 * instead of the component's own.
 */
package com.nd.hy.android.search.tag;

import android.content.Context;
import android.content.Intent;

import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.search.tag.config.EleSearchTagPlatform;
import com.nd.hy.android.search.tag.config.EleSearchTagPropertyHelper;
import com.nd.hy.android.search.tag.view.TestActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 模块入口
 */
public class EleSearchTagComponent extends ComponentBase {

    private static String PAGE_MAIN = "main";

    private static EleSearchTagComponent mInstance;

    private Context mCtx;

    /**
     * Lazily creates the single shared instance on first call, re-checking under a class lock so
     * concurrent first calls build only one.
     */
    public static EleSearchTagComponent getInstance() {
        if (mInstance == null) {
            synchronized (EleSearchTagComponent.class) {
                if (mInstance == null) {
                    mInstance = new EleSearchTagComponent();
                }
            }
        }

        return mInstance;
    }

    /**
     * Starts from the component's environment, but a previously stored platform overrides both the
     * environment and the base URL.
     */
    private void initEleSearchTagPlatform() {
        ProtocolConstant.ENV_TYPE environment = this.getEnvironment();
        String baseUrl = null;
        // 获取之前存的环境信息
        EleSearchTagPlatform instance = EleSearchTagPlatform.getInstance();
        if (instance != null) {
            baseUrl = instance.getBaseUrl();
            environment = instance.getEnvironment();
        }
        ElearningConfigs.init(environment);
        // All three candidates (environment, stored URL, "host" property) go to the helper, which
        // decides the final URL.
        baseUrl = EleSearchTagPropertyHelper.getBaseUrl(environment, baseUrl, this.getProperty("host"));

        // The new platform replaces any stored one and carries only the base URL.
        EleSearchTagPlatform platform = new EleSearchTagPlatform.Builder().setBaseUrl(baseUrl).build();
        EleSearchTagPlatform.setInstance(platform);
    }


    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (pageUri.getPageName().equals(PAGE_MAIN)) {
            // The passed context is not used; the activity starts from the component's context,
            // which is why NEW_TASK is added (Android requires it when starting an activity from a
            // non-Activity context).
            Intent intent = new Intent(getContext(),
                    TestActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri.getPageName().equals(PAGE_MAIN)) {
            return new PageWrapper(TestActivity.class.getName());
        }
        return null;
    }

    /**
     * Does nothing, so callers of this entry point never get a callback.
     */
    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public void onDestroy() {
        EleSearchTagAppHelper.INSTANCE.destroy();
    }

    @Override
    public void onInit() {
        initEleSearchTagPlatform();
        // A context given through setCtx takes precedence over the component's own context.
        EleSearchTagAppHelper.INSTANCE.create(mCtx != null ? mCtx : getContext());
        LazyInitManager.putReadyObservable("etag", ready());
    }

    /**
     * Emits a single true per subscription; defer builds it at subscribe time, on the IO
     * scheduler, and delivers it on the main thread.
     */
    private static Observable<Boolean> ready() {
        return Observable
                .defer(new Func0<Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call() {
                        return Observable.just(true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void afterInit() {
        super.afterInit();
    }

    public void setCtx(Context ctx) {
        this.mCtx = ctx;
    }
}
