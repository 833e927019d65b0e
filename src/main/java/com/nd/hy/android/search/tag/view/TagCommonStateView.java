/*
 * Covers a tag list with one of three states built in code: a centred spinner while loading, or a
 * centred message when the list is empty or failed to load. Each show call makes the view visible
 * and switches between spinner and message, and showContent hides the whole view. The retry
 * listener is stored by setmLoadFailViewOnClick, so it must be set before showLoadFail runs to be
 * attached.
 */
package com.nd.hy.android.search.tag.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.hy.android.search.tag.R;

/**
 * The state of a tag list while it is not shown: loading, empty, or failed (tap to retry).
 * showContent hides it.
 */
public class TagCommonStateView extends FrameLayout {
    private final ProgressBar mLoading;
    private final TextView mMessage;
    private OnClickListener mLoadFailViewOnClick;

    public TagCommonStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoading = new ProgressBar(context);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        // These values are raw pixels, not dp, so the message's tap area extends 24 px past the
        // text on each side.
        mMessage.setPadding(24, 24, 24, 24);
        addView(mMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showLoading() {
        show(true, 0, null);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void showEmpty() {
        show(false, R.string.ele_tag_empty, null);
    }

    public void showLoadFail() {
        show(false, R.string.ele_tag_load_fail, mLoadFailViewOnClick);
    }

    public void setmLoadFailViewOnClick(OnClickListener onClickListener) {
        mLoadFailViewOnClick = onClickListener;
    }

    private void show(boolean loading, int message, OnClickListener onClick) {
        setVisibility(VISIBLE);
        mLoading.setVisibility(loading ? VISIBLE : GONE);
        mMessage.setVisibility(loading ? GONE : VISIBLE);
        if (!loading) {
            mMessage.setText(message);
        }
        // The listener is set on every call, so one attached by showLoadFail is cleared again by
        // showEmpty or showLoading, which pass null.
        mMessage.setOnClickListener(onClick);
    }
}
