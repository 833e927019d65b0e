/*
 * Reports the width of the default display in pixels.
 */
package com.nd.social.crush.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * 返回屏幕宽度
     * @param context context
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // The metrics reflect the current orientation, so the width changes when the screen
        // rotates.
        windowManager.getDefaultDisplay().getMetrics(metrics);

        return metrics.widthPixels;
    }

}
