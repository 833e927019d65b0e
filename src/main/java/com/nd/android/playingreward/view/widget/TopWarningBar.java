package com.nd.android.playingreward.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The warning line at the top of the e-money screen: a text shown or hidden.
 */
public class TopWarningBar extends TextView {

    public TopWarningBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
