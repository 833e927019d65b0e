/*
 * Draws a pill-shaped track and a white knob that sits at the right end when on and at the left
 * end when off, and flips that state on each click. setState only redraws, so code can sync the
 * shown state without firing the listener. A click flips the state through setState and then calls
 * open or close to match the new state.
 */
package com.nd.sdp.star.wallet.module.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.nd.sdp.star.wallet.R;

/**
 * An on/off switch: a tap turns it over and tells the listener; setState only shows a state.
 */
public class SlideSwitch extends View implements View.OnClickListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOpen;
    private SlideListener mListener;

    public interface SlideListener {
        void open();

        void close();
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setState(boolean open) {
        mOpen = open;
        invalidate();
    }

    public void setSlideListener(SlideListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        setState(!mOpen);
        if (mListener != null) {
            if (mOpen) {
                mListener.open();
            } else {
                mListener.close();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height serves both as the track's corner radius and as the knob's center
        // offset; the knob is 3 px smaller than that, so a rim of track shows around it.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(getResources().getColor(mOpen ? R.color.wallet_module_main_bg : R.color.module_wallet_disabled));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(mOpen ? getWidth() - radius : radius, radius, radius - 3, mPaint);
    }
}
