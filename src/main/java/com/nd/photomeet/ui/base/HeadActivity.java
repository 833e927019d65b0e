package com.nd.photomeet.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.nd.photomeet.PhotoMeetComponent;
import com.nd.photomeet.R;
import com.nd.photomeet.injection.component.DaggerPhotoMeetCmp;
import com.nd.photomeet.injection.component.PhotoMeetCmp;
import com.nd.photomeet.ui.util.ToastUtil;

/**
 * Base of photo meet's screens: the head bar (title, back, the screen's menu), a guide view laid
 * over the screen, toasts, a loading dialog and the dialog that sends a reported user out. The
 * screen's presenter is injected before the subclass's onCreate goes on; the guide is asked for
 * once the screen is created.
 */
public abstract class HeadActivity extends AppCompatActivity {

    private PhotoMeetCmp mActivityComponent;
    private Menu mMenu;
    private View mGuideView;
    private ProgressDialog mLoadingDialog;
    private Dialog mInformDialog;

    protected final View.OnClickListener mExitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideInformDialog();
            finish();
        }
    };

    // The session fetch of the login tells whether the user's photo was reported.
    private final BroadcastReceiver mInformReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("inform_status", false)) {
                showInformDialog(mExitListener);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setComponent(getActivityComponent());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(mInformReceiver, new IntentFilter("inform_status_receive_action"));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (PhotoMeetComponent.sIsInformed) {
            showInformDialog(mExitListener);
        } else if (isGuideViewShow()) {
            addGuideView();
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mInformReceiver);
        hideLoading();
        hideInformDialog();
        super.onDestroy();
    }

    protected abstract void setComponent(PhotoMeetCmp cmp);

    public PhotoMeetCmp getActivityComponent() {
        if (mActivityComponent == null) {
            mActivityComponent = DaggerPhotoMeetCmp.create();
        }
        return mActivityComponent;
    }

    protected void setHeadTitle(int resId) {
        setTitle(resId);
    }

    /**
     * The view laid over the screen when isGuideViewShow says so, or by addGuideView; null for none.
     */
    protected View getGuideView() {
        return null;
    }

    protected boolean isGuideViewShow() {
        return false;
    }

    /**
     * The menu resource of the head bar, 0 for none.
     */
    protected int getMenuLayout() {
        return 0;
    }

    protected void onMenuCreated() {
    }

    public boolean menuItemClick(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getMenuLayout() != 0) {
            getMenuInflater().inflate(getMenuLayout(), menu);
        }
        mMenu = menu;
        onMenuCreated();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return menuItemClick(item) || super.onOptionsItemSelected(item);
    }

    public MenuItem getMenuItem(int index) {
        return mMenu.getItem(index);
    }

    /**
     * Lays the guide view over the screen, in place of the one shown.
     */
    public void addGuideView() {
        View guideView = getGuideView();
        if (guideView != null) {
            removeGuideView();
            mGuideView = guideView;
            ((ViewGroup) findViewById(android.R.id.content)).addView(guideView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void removeGuideView() {
        if (mGuideView != null) {
            ((ViewGroup) mGuideView.getParent()).removeView(mGuideView);
            mGuideView = null;
        }
    }

    public boolean isGuideViewExist() {
        return mGuideView != null;
    }

    public void toast(int resId) {
        ToastUtil.getInstance(getApplicationContext()).toast(resId);
    }

    public void toast(String message) {
        ToastUtil.getInstance(getApplicationContext()).toast(message);
    }

    public void showLoading(String text) {
        hideLoading();
        mLoadingDialog = ProgressDialog.show(this, null, text, true, false);
    }

    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * The dialog telling a user whose photo was reported that photo meet is closed to them; its
     * button (photomeet_inform_exit_btn) calls the listener.
     */
    public void showInformDialog(View.OnClickListener listener) {
        if (mInformDialog != null && mInformDialog.isShowing()) {
            return;
        }
        mInformDialog = new Dialog(this);
        mInformDialog.setContentView(R.layout.photomeet_inform_exit_dialog);
        mInformDialog.setCancelable(false);
        mInformDialog.findViewById(R.id.photomeet_inform_exit_btn).setOnClickListener(listener);
        mInformDialog.show();
    }

    public void hideInformDialog() {
        if (mInformDialog != null) {
            mInformDialog.dismiss();
            mInformDialog = null;
        }
    }

    public Activity getActivityToStartActivityForResult() {
        return this;
    }
}
