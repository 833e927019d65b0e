/*
 * Serves http and https pages by wrapping the url in an intent for WebViewActivity; goPage and
 * goPageForResult both start the intent that getPage builds.
 */
package com.nd.smartcan.appfactory.script.webkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The http and https protocols: the url opens in a WebViewActivity.
 */
public class WebPageProtocol implements IResourceProtocol {

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        PageWrapper page = new PageWrapper(WebViewActivity.class.getName(), pageUri);
        // The intent is always set here, so the getIntent calls below never see null.
        page.setIntent(new Intent(context, WebViewActivity.class)
                .putExtra(WebViewActivity.EXTRA_URL, pageUri.getPageUrl()));
        return page;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        Intent intent = getPage(context, pageUri).getIntent();
        // An activity started from a context that is not an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        Activity activity = callBackListener.getActivityContext();
        // The result comes back to the listener's activity under its request code.
        activity.startActivityForResult(getPage(activity, pageUri).getIntent(), callBackListener.getRequestCode());
    }
}
