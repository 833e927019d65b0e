/*
 * Base for the vote screens. onCreate reads scope type, scope id and biz type from the saved state
 * after the system has recreated the activity, or otherwise from the launch intent. It then reads
 * the "firsPage" extra, builds one shared loading dialog, and only then hands over to the subclass
 * through afterCreate. onSaveInstanceState writes the same three keys back so they survive
 * recreation. The toolbar back arrow and cancelling the loading dialog both end in
 * handleBackEvent, which finishes the activity unless a subclass overrides it. onResume and
 * onPause report page start and end to VoteAnalytics under the concrete subclass.
 */
package com.nd.sdp.android.ndvote.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.VoteAnalytics;
import com.nd.sdp.android.ndvote.dialog.CircleLoadDialog;
import com.nd.sdp.android.ndvote.util.DialogUtils2;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

public abstract class BaseActivity extends SocialBaseCompatActivity {

    private static final String SCOPE_TYPE_ON_SATE_INSTANCE = "scopeType";
    private static final String BIZ_TYPE_ON_SATE_INSTANCE = "bizType";
    private static final String SCOPE_ID_ON_SATE_INSTANCE = "scopeId";

    protected Context mContext;
    protected Context mAppContext;
    protected String mBizType;
    protected String mScopeId;
    protected CircleLoadDialog mDialog = null;
    /**一级页面标志*/
    protected boolean mIsFirstGradePage = false;
    /**
     * Defaults to 1, and falls back to 1 again when neither the saved state nor the intent carries
     * the key.
     */
    protected int mScopeType = 1;

    public BaseActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Called at the very end of onCreate, after the scope fields, mIsFirstGradePage and mDialog
     * are set, so subclasses can rely on all of them here.
     */
    protected abstract void afterCreate(Bundle savedInstanceState);

    /**
     * 设置ActionBar及初始化，最通用的菜单（返回键吸附左侧+文字标题）
     */
    protected Toolbar initTitleView(String title) {
        // Needs a content view that holds R.id.toolbar, so call this after setContentView. It also
        // reads mIsFirstGradePage, which onCreate sets before afterCreate runs.
        Toolbar mToolbar = (Toolbar) findViewById ( R.id.toolbar );
        setSupportActionBar(mToolbar);
        // First-grade pages get no up arrow; every other page does.
        getSupportActionBar().setDisplayHomeAsUpEnabled ( !mIsFirstGradePage );
        setTitle(title);

        //设置返回的监听事件
        mToolbar.setNavigationOnClickListener( new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                handleBackEvent();
            }
        });
        return mToolbar;
    }

    protected <T> T findView(int viewId) {
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
        // assigns the result, not here.
        return (T) findViewById(viewId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mAppContext = getApplicationContext();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (savedInstanceState != null) {  //此处是Activity被系统回收后再次开启
            mScopeType = savedInstanceState.getInt(SCOPE_TYPE_ON_SATE_INSTANCE, 1);
            mScopeId = savedInstanceState.getString(SCOPE_ID_ON_SATE_INSTANCE);
            mBizType = savedInstanceState.getString(BIZ_TYPE_ON_SATE_INSTANCE);
        } else {
            mScopeType = getIntent().getIntExtra(SCOPE_TYPE_ON_SATE_INSTANCE
                    , 1);
            mScopeId = getIntent().getStringExtra(SCOPE_ID_ON_SATE_INSTANCE);
            mBizType = getIntent().getStringExtra(BIZ_TYPE_ON_SATE_INSTANCE);
        }

        // 一级页面标志
        String firstPage = getIntent().getStringExtra("firsPage");
        // Only the exact string "true" marks a first-grade page. The flag is read from the intent
        // in both branches above and is never written to the saved state.
        if(!TextUtils.isEmpty(firstPage)&&firstPage.equals("true")){
            mIsFirstGradePage = true;
        }

        //每个页面都有加载框，统一处理
        initProgressDialog();
        // Runs last, so the subclass sees restored scope values and an already built mDialog.
        afterCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.w(this.getClass().getName(), "onSaveInstanceState");
        outState.putInt(SCOPE_TYPE_ON_SATE_INSTANCE, mScopeType);
        // Empty or null values are skipped. On restore, getString then returns null for the
        // missing key, so a biz type or scope id of "" before recreation is null after it.
        if (!TextUtils.isEmpty(mBizType)) {
            outState.putString(BIZ_TYPE_ON_SATE_INSTANCE, mBizType);
        }

        if (!TextUtils.isEmpty(mScopeId)) {
            outState.putString(SCOPE_ID_ON_SATE_INSTANCE, mScopeId);
        }
    }

    /**
     * Runs when the cancelable loading dialog is cancelled. By default it closes the page, just
     * like the toolbar back arrow.
     */
    protected void OnProgressDialogCancelEvent() {
        handleBackEvent();
    }

    public void handleBackEvent() {
        finish();
    }

    /**
     * Overloads Activity.setTitle for String arguments, and an empty or null title keeps the
     * current one. The support action bar must already be set, as initTitleView does before
     * calling this.
     */
    protected void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
    }

    protected void initProgressDialog() {
        // Builds the dialog only once per activity. setMessage(0) sets no text, because
        // CircleLoadDialog ignores a zero id. The requested MATCH_PARENT width is later replaced
        // in build by 45% of the screen width.
        if (mDialog == null) {
            mDialog = new CircleLoadDialog.Builder()
                    .setDialogDimen(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setMessage(0)
                    .setCanceable(true)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onCancel(DialogInterface arg0) {
                            OnProgressDialogCancelEvent();
                        }
                    })
                    .build(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume is paired with a pause report in onPause, keyed by the concrete subclass.
        VoteAnalytics.trackResume();
        //记录打开一个avitivity
        VoteAnalytics.trackPageStart(this.getClass());
    }

    @Override
    protected void onPause() {
        super.onPause();
        VoteAnalytics.trackPause();
        //记录关闭一个avitivity
        VoteAnalytics.trackPageEnd(this.getClass());
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy tears down the activity.
        DialogUtils2.dismissDialog(mDialog);
        super.onDestroy();
    }
}
