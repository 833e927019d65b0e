/*
 * Keeps link navigation on the self-take notice page inside the same web view and stops any page
 * load that hits an SSL error.
 */
package com.nd.android.store.view.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.sdp.imapp.fix.Hack;

class SelfTakeWebViewClient extends WebViewClient {
    final SelfTakeNoticeActivity activity;
    SelfTakeWebViewClient(SelfTakeNoticeActivity noticeActivity) {
        activity = noticeActivity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load at the certificate error instead of proceeding, so that page
        // stays unloaded.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the url here and returning true keeps the navigation in this view instead of
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }
}
