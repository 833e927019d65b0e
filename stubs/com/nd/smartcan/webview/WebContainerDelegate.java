package com.nd.smartcan.webview;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.smartcan.webview.webinterface.IWebView;

/**
 * Stand-in for the vendor's web container: a framework WebView whose loading is reported to the
 * container's web client.
 */
public class WebContainerDelegate {
    private final Container mContainer;

    public WebContainerDelegate(Activity activity) {
        mContainer = new Container(new WebView(activity));
    }

    public Container getWebContainer() {
        return mContainer;
    }

    /**
     * The container: its view and its web view.
     */
    public static class Container implements IWebView {
        private final WebView mWebView;
        private IWebClient mClient;

        Container(WebView webView) {
            mWebView = webView;
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return mClient != null && mClient.shouldOverrideUrlLoading(url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (mClient != null) {
                        mClient.onLoadSuccess();
                    }
                }
            });
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    if (mClient != null) {
                        mClient.onReceivedTitle(title);
                    }
                }
            });
        }

        public View getView() {
            return mWebView;
        }

        public IWebView getWebView() {
            return this;
        }

        @Override
        public void loadUrl(String url) {
            mWebView.loadUrl(url);
        }

        @Override
        public void setWebClient(IWebClient client) {
            mClient = client;
        }
    }
}
