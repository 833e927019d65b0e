package com.sdp.starjay.pulltorefresh.internal;

import android.content.Context;
import android.content.res.TypedArray;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Stand-in for the vendor's own loading layout of its fork: the layout of the lists, which shows
 * refreshing on request (refreshing()).
 */
public class StarAppJayLoadingLayout extends LoadingLayout {

    public StarAppJayLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);
    }
}
