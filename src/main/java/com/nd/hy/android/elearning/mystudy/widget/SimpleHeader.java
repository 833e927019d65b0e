/*
 * Builds a fixed title bar in code: a FrameLayout in the primary colour holding two white
 * TextViews, each 48dp tall. One is pinned to the start edge and the other is centred. The left
 * one stays hidden until bindLeftView gives it text and a click listener. setCenterText only
 * changes the title.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.hy.android.elearning.mystudy.R;

/**
 * A title bar: a left button and a centred title.
 */
public class SimpleHeader extends FrameLayout {
    private final TextView mLeft;
    private final TextView mCenter;

    public SimpleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context, R.color.ele_mystudy_primary));
        // 48dp converted to pixels for the current display. For example, at density 2.0 this is 96
        // px, which text() also turns into 32 px of side padding.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        mLeft = text(context, Gravity.START | Gravity.CENTER_VERTICAL, height);
        mLeft.setVisibility(GONE);
        mCenter = text(context, Gravity.CENTER, height);
        mCenter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    /**
     * Creates a TextView and adds it to this layout at the given gravity with the bar's height,
     * then returns it. Text is centred inside the view's own box, while the gravity only places
     * the box.
     */
    private TextView text(Context context, int gravity, int height) {
        TextView text = new TextView(context);
        text.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        text.setGravity(Gravity.CENTER);
        text.setPadding(height / 3, 0, height / 3, 0);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, height, gravity));
        return text;
    }

    /**
     * Shows the left button with the text (the default "Back" when null).
     */
    public void bindLeftView(String text, View.OnClickListener onClickListener) {
        mLeft.setText(text == null ? getContext().getString(R.string.ele_mystudy_back) : text);
        mLeft.setOnClickListener(onClickListener);
        mLeft.setVisibility(VISIBLE);
    }

    public void setCenterText(String text) {
        mCenter.setText(text);
    }
}
