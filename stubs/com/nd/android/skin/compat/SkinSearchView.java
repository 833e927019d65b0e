package com.nd.android.skin.compat;

import android.content.Context;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;

/**
 * Stand-in for the vendor skin library's search view: the support library's SearchView, unskinned.
 */
public class SkinSearchView extends SearchView {

    public SkinSearchView(Context context) {
        super(context);
    }

    public SkinSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
