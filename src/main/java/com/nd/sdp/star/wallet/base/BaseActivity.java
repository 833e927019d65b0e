/*
 * Base activity for the wallet screens. Each instance registers itself with the shared AppManager
 * in onCreate and is removed in onDestroy, so AppManager tracks the live screens. It adds a typed
 * view lookup, keyboard show and hide tied to the focused view, a toolbar title setter that finds
 * R.id.toolbar on first use, and a back listener that hands this activity to AppManager. UiHandler
 * holds the activity weakly and turns UIHANDLER_TOAST messages into toasts through showMessage.
 */
package com.nd.sdp.star.wallet.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.utils.AppManager;

import java.lang.ref.WeakReference;

/**
 * The type Base activity.
 */
public class BaseActivity extends CommonBaseCompatActivity {
    /**
     * The Handler.
     */
    public UiHandler handler = new UiHandler(this);
    /** The Toolbar. */
    protected Toolbar mToolbar;

    public BaseActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Back action.
     */
    protected void backAction() {
        // Has no effect until mToolbar is set, for example by setToolbar, so call this after the
        // toolbar exists or the navigation icon gets no listener.
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View view) {
                    // Closing is delegated to AppManager.finishActivity with this activity, rather
                    // than calling finish() here.
                    AppManager.getInstance().finishActivity(BaseActivity.this);
                }
            });
        }
    }

    /**
     * View by id.
     *
     * @param viewId the view id
     * @return the view
     */
    public <T>T findView(int viewId) {
        // The cast is unchecked, so T is chosen by the caller's target type and a wrong type fails
        // with ClassCastException at the call site.
        return (T)findViewById(viewId);
    }

    /**
     * Hide soft input.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (imm != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered only after super.onCreate; onDestroy removes it before super.onDestroy, so
        // the activity is in AppManager for its whole lifetime.
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Set toolbar.
     *
     * @param title the title
     */
    protected void setToolbar(@StringRes int title) {
        // The lookup runs once and is cached; if the layout has no R.id.toolbar, findView returns
        // null and setTitle throws NullPointerException.
        if(mToolbar == null){
            mToolbar = findView(R.id.toolbar);
        }
        mToolbar.setTitle(title);
    }

    /**
     * Show message.
     *
     * @param message the message
     */
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    /**
     * The UiHandler
     *
     */
    public static class UiHandler extends Handler {

        public static final int UIHANDLER_TOAST = 0;

        /**
         * The weak reference lets the activity be collected while messages are still queued, which
         * is why handleMessage checks for null.
         */
        public WeakReference<BaseActivity> mActivity = null;

        public UiHandler(BaseActivity activity) {

            mActivity = new WeakReference<BaseActivity>(activity);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case UIHANDLER_TOAST:
                    // A message that arrives after the activity is collected is dropped; msg.obj
                    // must be a String or the cast throws.
                    BaseActivity activity = mActivity.get();
                    if (activity != null)
                        activity.showMessage( (String) msg.obj);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Show soft input.
     */
    public void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested only when an EditText has focus; other focused views are
        // ignored.
        if (imm != null && getCurrentFocus() != null && getCurrentFocus() instanceof EditText) {
            imm.showSoftInput(getCurrentFocus(), 0);
        }
    }

    public static void showExceptionMessage(Context mContext,Exception e){
        if(e != null){
            // The cause's message wins over the exception's own, so a wrapper whose cause says
            // "timeout" shows "timeout" in a short centered toast.
            if(e.getCause() != null){
                Toast toast = Toast.makeText(mContext,e.getCause().getMessage(), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }else if(e.getMessage() != null){
                Toast toast = Toast.makeText(mContext,e.getMessage(), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
        }
    }

    /**
     * Same order of choice as the Context overload, but shown through ToastUtil, so no Context is
     * needed.
     */
    public static void showExceptionMessage(Exception e){
        if(e != null){
            if(e.getCause() != null){
                ToastUtil.show(e.getCause().getMessage());
            }else if(e.getMessage() != null){
                ToastUtil.show(e.getMessage());
            }
        }
    }
}
