/*
 * Draws LENGTH outlined boxes side by side and a filled dot in each of the first mTyped boxes. The
 * view keeps no digits itself. A caller such as PasswordInputHelper reports only the count through
 * setTypedLength, which redraws.
 */
package com.nd.sdp.star.wallet.module.widget.gridpasswordview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.nd.sdp.star.wallet.R;

/**
 * Six boxes that show a dot for each digit of the password typed so far.
 */
public class GridPasswordView extends View {
    /**
     * Package-visible so that the input helper caps the password at the same count.
     */
    static final int LENGTH = 6;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTyped;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Takes the focus, so that the page's keys type into this view.
     */
    public void forceInputViewGetFocus() {
        requestFocus();
    }

    void setTypedLength(int typed) {
        mTyped = typed;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() / (float) LENGTH;
        for (int i = 0; i < LENGTH; i++) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(getResources().getColor(R.color.module_wallet_text_color4));
            // The right and bottom edges are pulled in by a pixel so the stroke stays inside the
            // box and the view.
            canvas.drawRect(i * width, 0, (i + 1) * width - 1, getHeight() - 1, mPaint);
            if (i < mTyped) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(getResources().getColor(R.color.module_wallet_text_color1));
                // The dot's radius is an eighth of a box width, e.g. 15 px for 120 px boxes.
                canvas.drawCircle(i * width + width / 2, getHeight() / 2f, width / 8, mPaint);
            }
        }
    }
}
