/*
 * Rounds the view's corners by clipping it to a rounded-rectangle outline, which cuts the image
 * and the background at the corners.
 */
package com.nd.photomeet.widget.roundedimage;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An image view with rounded corners.
 */
public class RoundedImageView extends ImageView {
    private static final float CORNER_RADIUS_DP = 8;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp becomes pixels once, 16 px at density 2.0, while the outline takes the current
        // width and height each time it is asked.
        final float radius = CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping, the outline would shape only the shadow and the corners would stay
        // square.
        setClipToOutline(true);
    }
}
