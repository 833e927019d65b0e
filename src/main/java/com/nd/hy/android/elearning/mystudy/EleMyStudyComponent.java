/*
 * Registers the my-study component with the container. onInit points MyStudyClient at the
 * emylearn_host property. getPage maps the my_study page to EleMyStudyActivity with is_show_title,
 * and goPage turns that page into an Intent. logOutEvent empties both stores so the next user
 * starts with null values.
 */
package com.nd.hy.android.elearning.mystudy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.elearning.mystudy.store.MyStudyClient;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStatusCountVoStore;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
import com.nd.hy.android.elearning.mystudy.view.EleMyStudyActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The my-study component (com.nd.sdp.component.ele-my-study). Its page my_study shows the "My
 * study" home (EleStudyMineFragment); is_show_title=false hides the home's header. The home
 * reads the my-study gateway at the property emylearn_host.
 */
public class EleMyStudyComponent extends ComponentBase {
    /**
     * AppFactoryConfWrapper also uses this id to read the component's properties.
     */
    public static final String ID = "com.nd.sdp.component.ele-my-study";
    public static final String PAGE_MY_STUDY = "my_study";
    /**
     * This is both the page parameter and the Intent extra that EleMyStudyActivity reads.
     */
    public static final String PARAM_SHOW_TITLE = "is_show_title";

    @Override
    public void onInit() {
        // This must run before the first MyStudyClient.api() call, because the client builds its
        // endpoint from this url.
        MyStudyClient.init(getProperty("emylearn_host"));
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Any other page name gives null, and goPage then does nothing.
        if (!PAGE_MY_STUDY.equals(pageUri.getPageName())) {
            return null;
        }
        PageWrapper page = new PageWrapper(EleMyStudyActivity.class.getName(), pageUri);
        String showTitle = pageUri.getParam().get(PARAM_SHOW_TITLE);
        // A missing parameter becomes "true", so the title shows unless "false" is passed. For
        // example, my_study?is_show_title=false sets the value to "false", and the activity then
        // hides the header.
        page.setParam(PARAM_SHOW_TITLE, showTitle == null ? "true" : showTitle);
        return page;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        PageWrapper page = getPage(context, pageUri);
        if (page == null) {
            return;
        }
        Intent intent = new Intent().setClassName(context, page.getClassName());
        // Each page parameter becomes a String extra under the same key.
        for (java.util.Map.Entry<String, String> param : page.getParam().entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity (for example, the
            // application context) needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        // The page opens from the component's own context, in the same way as goPage.
        goPage(getContext(), pageUri);
    }

    @Override
    public void logOutEvent(MapScriptable data) {
        // Pushing null into both stores means screens bound afterwards do not see the previous
        // user's data.
        MyStudyStatusCountVoStore.get().clear();
        MyStudyStore.get().clear();
    }

    @Override
    public void onDestroy() {
    }
}
