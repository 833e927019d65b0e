package com.nd.smartcan.webview.webinterface;

import android.graphics.Bitmap;

/**
 * Stand-in for the web container's web view: loads a url and reports its loading to a client.
 */
public interface IWebView {
    void loadUrl(String url);

    void setWebClient(IWebClient client);

    /**
     * Hears the loading of the pages.
     */
    interface IWebClient {
        boolean shouldOverrideUrlLoading(String url);

        void onLoadResource(String url);

        void onLoadStared(String url);

        boolean onLoadSuccess();

        void isDoLoading(int progress);

        void onLoadFail(String errorReport, int code);

        void onReceivedTitle(String title);

        void onReceivedFavicon(Bitmap favicon);

        void doUpdateVisitedHistory(String url, boolean isReload);

        void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

        void onReceivedSslError(String handler);
    }
}
