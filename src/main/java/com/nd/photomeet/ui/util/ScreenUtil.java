/*
 * Reads screen sizes in pixels from the display metrics, and the content view's top offset from an
 * activity's window.
 */
package com.nd.photomeet.ui.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.nd.sdp.imapp.fix.Hack;

public class ScreenUtil {
    public ScreenUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns the top of the content view within its window, which is the space above the app's
     * content. Before the view has been laid out this is 0.
     */
    public static int getScreenTopHeight(Activity activity) {
        View contentView = activity.getWindow().findViewById(android.R.id.content);
        return contentView.getTop();
    }

    /**
     * Follows the current configuration, so the width changes with orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
