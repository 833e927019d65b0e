/*
 * An EditText that shows a clear icon at its right end only while it has focus and holds text, and
 * empties itself when a touch is lifted over that icon. Its own text and focus changes both
 * recompute visibility through setClearIconVisible, which swaps only the right compound drawable.
 */
package com.nd.sdp.star.wallet.module.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * A text field with a clear icon at its end while it has focus and text; a tap on the icon
 * clears the text.
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
    private final Drawable mClearIcon;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (getTextSize() * 1.5f);
        // Bounds must be set here because setCompoundDrawables draws with the drawable's own
        // bounds; the icon is a square 1.5 times the text size, e.g. 36 px for 24 px text.
        mClearIcon.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        addTextChangedListener(this);
        setOnFocusChangeListener(this);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A lift counts as a tap on the icon only when the right drawable is set and x falls in
        // the right padding, which includes the icon; super still gets the event either way.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        setClearIconVisible(hasFocus && length() > 0);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        setClearIconVisible(hasFocus() && text.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable text) {
    }
}
