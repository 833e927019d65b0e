package com.sdp.starjay.pulltorefresh.internal;

import android.content.Context;
import android.content.res.TypedArray;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.RotateLoadingLayout;

/**
 * Stand-in for the vendor's fork of the loading layout: the real library's rotating one.
 */
public class LoadingLayout extends RotateLoadingLayout {

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);
    }
}
