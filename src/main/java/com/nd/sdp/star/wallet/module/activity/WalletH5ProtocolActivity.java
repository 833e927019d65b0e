/*
 * Shows a wallet protocol page in an embedded web container. The page address is built from the
 * global wallet host and org id, the device's default country and the protocol code passed in the
 * intent. The toolbar title follows the title that the loaded page reports.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.utils.GlobalVariables;
import com.nd.smartcan.webview.WebContainerDelegate;
import com.nd.smartcan.webview.webinterface.IWebView;

import java.util.Locale;

public class WalletH5ProtocolActivity extends BaseActivity {

    private WebContainerDelegate webviewDelegate = null;
    private LinearLayout mainContainer = null;
    /**
     * 获取H5页面的地址
     */
    private String getH5Url() {
        // Example: host H, org O, default country CN and protocol code P give
        // H/#!/wallet/O/CN?protocolCode=P. A missing extra is concatenated as the text "null".
        String host = GlobalVariables.getInstance(this).getmWalletHost();
        String orgId = GlobalVariables.getInstance(this).getmOrgId();
        String language = getResources().getConfiguration().locale.getLanguage();
        String locale = Locale.getDefault().getCountry();
        String protocols = getIntent().getStringExtra("wallet_h5_protocols_code");
        return host + "/#!/wallet/" + orgId + "/" + locale  + "?protocolCode=" + protocols;

    }

    @SuppressWarnings("deprecation")
    private void getUrlPage() {
        webviewDelegate.getWebContainer().getWebView().loadUrl(getH5Url());
        webviewDelegate.getWebContainer().getWebView().setWebClient(new IWebView.IWebClient() {
            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                return false;
            }

            @Override
            public void onLoadResource(String url) {
            }

            @Override
            public void onLoadStared(String url) {
            }

            @Override
            public boolean onLoadSuccess() {
                return false;
            }

            @Override
            public void isDoLoading(int i) {
            }

            @Override
            public void onLoadFail(String errorReport, int code) {
            }

            @Override
            public void onReceivedTitle(String title) {
                // The toolbar shows whatever title the page reports once it arrives, replacing any
                // earlier title.
                mToolbar.setTitle(title);
            }

            @Override
            public void onReceivedFavicon(Bitmap bitmap) {
            }

            @Override
            public void doUpdateVisitedHistory(String url, boolean isReload) {
            }

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            }

            @Override
            public void onReceivedSslError(String handler) {
            }
        });
    }


    private void initView() {
        mToolbar = (Toolbar) findView(R.id.toolbar);
        mainContainer = (LinearLayout) findView(R.id.wallet_protocol_main_lin);
        // The container view fills the layout's LinearLayout, and the URL is loaded only after
        // that view is attached.
        mainContainer.addView(webviewDelegate.getWebContainer().getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        getUrlPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_wallet_protocol_activity);
        // The delegate must exist before initView, which reads its container to add the web view
        // and load the page.
        webviewDelegate = new WebContainerDelegate(this);
        initView();
        backAction();
    }
}
