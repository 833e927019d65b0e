/*
 * Draws a track filling the whole view, and over it a bar whose width is mProgress percent of the
 * view. setProgressAnim animates mProgress with a ValueAnimator, and each animation frame stores
 * the new value and redraws.
 */
package com.nd.ele.android.exp.core.player.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.nd.ele.android.exp.core.R;

/**
 * A horizontal bar that rolls to its progress (0 to 100).
 */
public class RollProgressBar extends View {
    private final Paint mTrackPaint = new Paint();
    private final Paint mProgressPaint = new Paint();
    /**
     * A percentage, where 100 fills the width.
     */
    private float mProgress;

    public RollProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colors are read once here, when the view is built.
        mTrackPaint.setColor(getResources().getColor(R.color.ele_exp_progress_track));
        mProgressPaint.setColor(getResources().getColor(R.color.ele_exp_progress));
    }

    /**
     * Rolls from the current progress to the given one in the given milliseconds.
     */
    public void setProgressAnim(int progress, int durationMs) {
        // Starts from the value on screen now, so a new call made mid-roll continues from where
        // the bar is.
        ValueAnimator animator = ValueAnimator.ofFloat(mProgress, progress).setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                // Asks for onDraw with the new value.
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), mTrackPaint);
        // Example: a width of 400 px at progress 25 draws a 100 px bar.
        canvas.drawRect(0, 0, getWidth() * mProgress / 100, getHeight(), mProgressPaint);
    }
}
