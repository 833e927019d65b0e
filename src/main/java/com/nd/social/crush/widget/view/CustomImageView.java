/*
 * Reads a width-to-height ratio from styled attributes in the constructor, then applies it in
 * onMeasure. The height is always derived from the measured width, whatever height the parent
 * offers.
 */
package com.nd.social.crush.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nd.social.crush.R;

/**
 * ImageView whose height follows its measured width multiplied by a configurable ratio.
 */
public class CustomImageView extends ImageView {

    private static final float DEFAULT_RATIO = 1;

    private float mRatio = DEFAULT_RATIO;

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        // Passes R.attr.CrushAttrs as the default style attribute, so a theme can supply the ratio
        // when the layout XML does not.
        this(context, attrs, R.attr.CrushAttrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CrushCustomImageView, defStyle, 0);
        if (null != a) {
            // A missing attribute keeps the ratio at 1, which gives a square view.
            mRatio = a.getFloat(R.styleable.CrushCustomImageView_crush_ratio_width_and_height, DEFAULT_RATIO);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the width from the parent's spec with a zero suggested size. For example, width
        // 300 and ratio 0.75 give height 225 (the cast truncates), and both are then passed to
        // super as EXACTLY.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        int width = getMeasuredWidth();

        int height = (int) (getMeasuredWidth() * mRatio);

        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
