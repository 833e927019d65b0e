package com.nd.android.weiboui.utils.common;

import android.text.style.ClickableSpan;

/**
 * A clickable span over a text (a link such as "read more"), named by the text it covers.
 */
public abstract class ClickableTextSpan extends ClickableSpan {
    private final String text;

    public ClickableTextSpan(String text) {
        this.text = text;
    }
}
