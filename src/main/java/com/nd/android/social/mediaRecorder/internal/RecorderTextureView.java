/*
 * Fits the preview into the space it is given, at the ratio set by setAspectRatio; until a
 * positive ratio is set, it measures as a plain TextureView.
 */
package com.nd.android.social.mediaRecorder.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The camera preview, kept at the aspect ratio of the preview size.
 */
public class RecorderTextureView extends TextureView {
    private int ratioWidth;
    private int ratioHeight;

    public RecorderTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        // Measures again, so the new ratio takes effect.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (ratioWidth > 0 && ratioHeight > 0) {
            // In a 1080x1920 space with ratio 480:640, 1080 is under 1920*480/640 = 1440, so the
            // view is 1080 wide by 1080*640/480 = 1440 high; integer division drops remainders.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth);
            } else {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height);
            }
        }
    }
}
