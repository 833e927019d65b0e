package com.sdp.starjay.pulltorefresh;

import com.sdp.starjay.pulltorefresh.internal.LoadingLayout;

import java.util.List;

/**
 * Stand-in for the vendor's fork of the loading layout proxy: sets the labels of the real
 * library's layouts, and hides them.
 */
public class LoadingLayoutProxy implements ILoadingLayout {
    private final com.handmark.pulltorefresh.library.ILoadingLayout mLayouts;
    private final List<LoadingLayout> mViews;

    LoadingLayoutProxy(com.handmark.pulltorefresh.library.ILoadingLayout layouts, List<LoadingLayout> views) {
        mLayouts = layouts;
        mViews = views;
    }

    @Override
    public void setPullLabel(CharSequence label) {
        mLayouts.setPullLabel(label);
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        mLayouts.setRefreshingLabel(label);
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        mLayouts.setReleaseLabel(label);
    }

    public void hideLayout() {
        for (LoadingLayout view : mViews) {
            view.hideAllViews();
        }
    }
}
