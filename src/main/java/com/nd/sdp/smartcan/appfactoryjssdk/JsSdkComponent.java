/*
 * Registers the JS REST module with the app factory when the component is initialised. The
 * component serves no pages, so page lookups return null and both navigation calls do nothing.
 */
package com.nd.sdp.smartcan.appfactoryjssdk;

import android.content.Context;

import com.nd.sdp.smartcan.appfactoryjssdk.js.JsRestDaoInterface;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The JS SDK component: it gives JavaScript callers the REST DAO (JsRestDaoInterface). It has no
 * pages.
 */
public class JsSdkComponent extends ComponentBase {

    @Override
    public void onInit() {
        // A new module instance is injected on each onInit call.
        AppFactory.instance().injectJsModule(new JsRestDaoInterface());
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Null tells the caller that this component has no page for any URI.
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }

    @Override
    public void onDestroy() {
    }
}
