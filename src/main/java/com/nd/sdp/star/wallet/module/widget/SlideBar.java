/*
 * Draws 27 index letters, A to Z and then #, stacked in equal rows, and maps a touch's y to one of
 * them. While the finger moves, each change of row is reported once to the listener and echoed in
 * an optional text view. Lifting or cancelling clears the highlight and hides that view. mChosen
 * is the state that touch handling and drawing share.
 */
package com.nd.sdp.star.wallet.module.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nd.sdp.star.wallet.R;

/**
 * The letters A to Z and #: touching one tells the listener and shows it in the given text view.
 */
public class SlideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    private TextView mTextView;
    /**
     * Row of the highlighted letter, or -1 when none is touched.
     */
    private int mChosen = -1;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        mTextView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight() / (float) LETTERS.length;
        // The text fills at most 80% of a row's height or of the view's width, whichever is
        // smaller, and its baseline sits a fifth of a row above the row's bottom.
        mPaint.setTextSize(Math.min(height * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(getResources().getColor(i == mChosen ? R.color.module_wallet_text_color3 : R.color.module_wallet_text_color5));
            canvas.drawText(LETTERS[i], getWidth() / 2f, height * (i + 1) - height * 0.2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales y to a row and clamps it to 0..26, so drags past either end stick to A or #; e.g.
        // y 100 in a 540 px view gives 100/540*27 = 5, the letter F.
        int index = Math.max(0, Math.min(LETTERS.length - 1, (int) (event.getY() / getHeight() * LETTERS.length)));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mChosen = -1;
            if (mTextView != null) {
                mTextView.setVisibility(INVISIBLE);
            }
        } else if (index != mChosen) {
            mChosen = index;
            if (mListener != null) {
                mListener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (mTextView != null) {
                mTextView.setText(LETTERS[index]);
                mTextView.setVisibility(VISIBLE);
            }
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
