/*
 * Shared base activity for the payment screens, with helpers for exception toasts, toolbar title
 * and back navigation, showing and hiding the soft keyboard, and a handler that shows toasts from
 * posted messages. The toolbar field links the helpers: setToolbar looks it up and caches it, and
 * backAction only attaches its listener once it is set, so setToolbar must run first. The
 * lifecycle overrides only delegate to the superclass.
 */
package com.nd.sdp.android.ndpayment.view;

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
import com.nd.sdp.android.ndpayment.R;
import com.nd.sdp.star.starmodule.util.ToastUtil;

import java.lang.ref.WeakReference;

public class BaseActivity extends CommonBaseCompatActivity {

    /**
     * Created with the activity and holding it only weakly; posting a message with what equal to
     * UIHANDLER_TOAST and a String obj shows that string as a toast.
     */
    public UiHandler handler = new UiHandler(this);
    protected Toolbar mToolbar;

    /**
     * Prefers the cause's message over the exception's own, so a wrapper exception shows the
     * underlying error text; nothing is shown for a null exception or when there is neither a
     * cause nor a message.
     */
    public static void showExceptionMessage(Context context, Exception e) {
        if (e == null)
            return;
        if (e.getCause() != null) {
            Toast toast = Toast.makeText(context, e.getCause().getMessage(),
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (e.getMessage() != null) {
            Toast toast = Toast.makeText(context, e.getMessage(),
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Same cause-first choice as the Context overload, but shown through ToastUtil instead of a
     * centred Toast.
     */
    public static void showExceptionMessage(final Exception e) {
        if (e == null)
            return;
        if (e.getCause() != null) {
            ToastUtil.show(e.getCause().getMessage());
        } else if (e.getMessage() != null) {
            ToastUtil.show(e.getMessage());
        }
    }

    /**
     * Has an effect only if mToolbar is already set, for example by setToolbar; otherwise no back
     * listener is attached.
     */
    protected void backAction() {
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException where the caller
     * assigns the result, not inside this method.
     */
    public <T> T findView(int id) {
        return (T) findViewById(id);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view with a window token, because hiding the keyboard works through the
        // window token.
        if (inputMgr != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
            inputMgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
    }

    @Override
    protected void onDestroy() {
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

    protected void setToolbar(@StringRes int resId) {
        // The lookup runs once and is cached; the layout must contain R.id.toolbar, since setTitle
        // is called on the result.
        if (mToolbar == null) {
            mToolbar = findView(R.id.toolbar);
        }
        mToolbar.setTitle(resId);

    }

    public void showMessage(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * 显示默认软键盘
     */
    public void showSoftInput() {
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMgr != null && getCurrentFocus() != null) {
            // The keyboard is only requested when the focused view is an EditText; other focused
            // views get nothing.
            if (getCurrentFocus() instanceof EditText) {
                inputMgr.showSoftInput(getCurrentFocus(), 0);
            }
        }
    }

    public static class UiHandler extends Handler {

        public static final int UIHANDLER_TOAST = 0;
        /**
         * A weak reference lets the activity be collected while messages are still queued; a
         * message handled after that shows nothing.
         */
        public WeakReference<BaseActivity> mActivity = null;

        public UiHandler(BaseActivity activity) {
            mActivity = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UIHANDLER_TOAST:
                    // obj must be a String or null, or the cast throws.
                    String errMsg = (String) msg.obj;
                    BaseActivity activity = mActivity.get();
                    if (activity != null)
                        activity.showMessage(errMsg);
                    break;
                default:
                    break;
            }
        }
    }
}
