/*
 * Shows short text tips in one shared custom-layout Toast, placed by gravity and a vertical
 * offset, from either a message or a string resource. The Toast is built lazily from AppFactory's
 * application context and then reused, so each call replaces the text in the same view; without
 * that context nothing is shown. The error helpers show an exception's message when it has
 * non-blank text and otherwise fall back to a resource.
 */
package com.nd.android.store.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.store.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * Toast提示.
 */
public class ToastUtils {

    private static Toast toast;
    /**
     * Set to 30 dp in pixels in the static block when the application context exists at class
     * load, otherwise left at 0.
     */
    private static int defaultYOffset = 0;

    static {
        if (null != AppFactory.instance().getApplicationContext()) {
            defaultYOffset = DensityUtils.dpToPx(AppFactory.instance().getApplicationContext(), 30);
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private static Toast getToast() {
        Context context = AppFactory.instance().getApplicationContext();
        // Returns the cached Toast even if the context has since gone; the result is null only
        // when the Toast was never built and no context exists.
        if (toast != null) {
            return toast;
        } else if (context != null) {
            toast = new Toast(context);
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.store_view_toast_tips, null);
            toast.setView(view);

            return toast;
        }

        return null;
    }
    
    /** show resId tips **/
    public static void showResTips(int resId) {
        showResTipsAt(resId, Toast.LENGTH_SHORT, Gravity.BOTTOM, defaultYOffset);
    }

    /**
     * 指定位置显示消息提示.
     * 
     * @param resId 资源id
     * @param duration Toast.LENGTH_SHORT或Toast.LENGTH_LONG
     * @param gravity Gravity
     * @param yOffset Gravity.BOTTOM or TOP 的垂直偏移量
     */
    public static void showResTipsAt(int resId, int duration, int gravity, int yOffset) {
        if (null != AppFactory.instance().getApplicationContext()) {
            String msg = AppFactory.instance().getApplicationContext().getString(resId);
            showTipsAt(msg, duration, gravity, yOffset);
        }
    }

    public static void showTips(CharSequence msg) {
        showTipsAt(msg, Toast.LENGTH_SHORT, Gravity.BOTTOM, defaultYOffset);
    }

    /**
     * 指定位置显示消息提示.
     * 
     * @param msg 消息
     * @param duration Toast.LENGTH_SHORT或Toast.LENGTH_LONG
     * @param gravity Gravity
     * @param yOffset Gravity.BOTTOM or TOP 的垂直偏移量
     */
    public static void showTipsAt(CharSequence msg, int duration, int gravity, int yOffset) {
        if (msg != null && msg.length() > 0) {
            Toast toast = getToast();
            if (null != toast) {
                // The inflated layout must hold a TextView with id tips_msg; otherwise the lookup
                // returns null and setText throws.
                TextView tipsMsgText = (TextView)toast.getView().findViewById(R.id.tips_msg);
                tipsMsgText.setText(msg);
                toast.setDuration(duration);
                if (0 != yOffset) {
                    // CENTER is OR'ed into the given gravity, so BOTTOM becomes bottom and
                    // horizontally centered, and the offset moves the toast away from that edge.
                    toast.setGravity(gravity | Gravity.CENTER, 0, yOffset);
                }
                else {
                    toast.setGravity(gravity | Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        }
    }

    public static void showErrorTips(Exception e, int defaultResId) {
        // A message of only spaces counts as empty and falls back to the resource; a defaultResId
        // of 0 means nothing is shown.
        if (e != null && e.getMessage() != null && e.getMessage().trim().length() > 0) {
            showTips(e.getMessage());
        }
        else if (defaultResId != 0) {
            showResTips(defaultResId);
        }
    }

    public static void showNetworkError(Throwable throwable) {
        showErrorOrDefault(throwable, R.string.store_network_unavailable);
    }

    public static void showErrorOrDefault(Throwable throwable, Integer defaultErrorMessageId) {
        if (throwable != null && throwable.getMessage() != null &&
            throwable.getMessage().trim().length() > 0) {
            showTips(throwable.getMessage());
        }
        else if (defaultErrorMessageId != null) {
            // The Integer id is unboxed into showResTips, so null means nothing is shown.
            showResTips(defaultErrorMessageId);
        }
    }

}
