package com.nd.android.weiboui.utils.common;

import android.graphics.Bitmap;

/**
 * Scales images keeping their shape.
 */
public class BitmapScaler {

    /**
     * The bitmap at the height (at least 1 px); null for none.
     */
    public static Bitmap scaleToHeight(Bitmap bitmap, float height) {
        if (bitmap == null) {
            return null;
        }
        int newHeight = Math.max(1, Math.round(height));
        int newWidth = Math.max(1, Math.round(bitmap.getWidth() * newHeight / (float) bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
