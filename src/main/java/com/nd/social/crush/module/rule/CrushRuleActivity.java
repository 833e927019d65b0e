/*
 * Shows the crush rule page as HTML in a WebView. onAfterCreate creates a RulePresenter, sets up
 * the title, dialog and WebView, and only then calls loadRule. The presenter then calls back
 * through RuleView. The destroyed flag makes the dialog and WebView callbacks do nothing once the
 * activity has been destroyed.
 */
package com.nd.social.crush.module.rule;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.social.crush.R;
import com.nd.social.crush.base.BaseCrushActivity;
import com.nd.social.crush.util.DialogUtils;
import com.nd.social.crush.util.ToastUtils;
import com.nd.social.crush.widget.dialog.GeneralLoadDialog;

/**
 * 名字： com.nd.social.crush.module.rule.CrushRuleActivity
 * 功能：
 *  加载规则说明页面
 */
public class CrushRuleActivity extends BaseCrushActivity implements RuleView{

    private RulePresenter presenter;

    private WebView webView;
    private GeneralLoadDialog loadDialog;
    /**
     * Set at the start of onDestroy. showProgress, hideProgress and showHtml check it, because the
     * load result can arrive after the activity is gone. showMsg does not check it.
     */
    private boolean destroyed;

    public CrushRuleActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crush_explain_activity;
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        presenter = new RulePresenter(this);
        initContent();
        presenter.loadRule();
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so callbacks that run during or after teardown already see
        // it.
        destroyed = true;
        super.onDestroy();
        DialogUtils.dismissSafely(loadDialog);
    }

    /**
     * The dialog and WebView must exist before presenter.loadRule, which calls showProgress at
     * once.
     */
    private void initContent(){
        initTitleView(getString(R.string.crush_title_explain));
        loadDialog = new GeneralLoadDialog.Builder().build(this);
        initWebView();
    }

    private void initWebView(){
        webView = (WebView) findViewById(R.id.crush_webView);
        //链接不跳转到外部浏览器
        webView.setWebViewClient(new WebViewClient() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            //当点击WebView中的链接时，系统就会调用此方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//在当前的webview中跳转到新的url
                // Returning true after loading the URL in this WebView tells the system the link
                // has been handled here.
                return true;
            }
        });
    }

    //数据访问回调接口
    @Override
    public void showProgress() {
        if (destroyed) {
            return;
        }
        loadDialog.show();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void hideProgress() {
        if (destroyed) {
            return;
        }
        // Uses hide, not dismiss; the dialog is only fully dismissed in onDestroy.
        loadDialog.hide();
    }

    @Override
    public void showHtml(String htmlContent) {
        if (destroyed) {
            return;
        }
        // The HTML is loaded with about:blank as its base URL and decoded as UTF-8, and no history
        // URL is recorded.
        webView.loadDataWithBaseURL("about:blank", htmlContent,
                "text/html",  "utf-8", null);
    }
}
