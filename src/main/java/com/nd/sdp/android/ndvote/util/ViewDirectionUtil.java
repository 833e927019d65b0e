/*
 * Tells whether a view is laid out right to left.
 */
package com.nd.sdp.android.ndvote.util;

import android.view.View;

public class ViewDirectionUtil {

    public static boolean isRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
