/*
 * A RoundedImageView with only the constructor that layout inflation calls; the rounding comes
 * from the superclass.
 */
package com.nd.photomeet.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.photomeet.widget.roundedimage.RoundedImageView;

/**
 * The rounded photos of the match overlay.
 */
public class RoundRectImageView extends RoundedImageView {
    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
