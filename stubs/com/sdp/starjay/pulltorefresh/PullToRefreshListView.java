package com.sdp.starjay.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.sdp.starjay.pulltorefresh.internal.LoadingLayout;
import com.sdp.starjay.pulltorefresh.internal.StarAppJayLoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor's fork of the pull-to-refresh list: the real library's list
 * (com.handmark.pulltorefresh.library.PullToRefreshListView) in a frame, with the fork's types,
 * its own loading layouts and its refresh steps for subclasses.
 */
public class PullToRefreshListView extends FrameLayout {
    private final Inner mList;

    /**
     * The real list, which hands its refresh steps on to the frame.
     */
    private class Inner extends com.handmark.pulltorefresh.library.PullToRefreshListView {
        Inner(Context context, com.handmark.pulltorefresh.library.PullToRefreshBase.Mode mode,
             com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle style) {
            super(context, mode, style);
        }

        @Override
        protected com.handmark.pulltorefresh.library.internal.LoadingLayout createLoadingLayout(Context context,
                com.handmark.pulltorefresh.library.PullToRefreshBase.Mode mode, TypedArray attrs) {
            return new StarAppJayLoadingLayout(context, mode, getPullToRefreshScrollDirection(), attrs);
        }

        LoadingLayout footer() {
            return (LoadingLayout) getFooterLayout();
        }

        LoadingLayout header() {
            return (LoadingLayout) getHeaderLayout();
        }

        @Override
        protected void onRefreshing(boolean doScroll) {
            super.onRefreshing(doScroll);
            PullToRefreshListView.this.onRefreshing(doScroll);
        }

        @Override
        protected void onPullToRefresh() {
            super.onPullToRefresh();
            PullToRefreshListView.this.onPullToRefresh();
        }

        @Override
        protected void onReleaseToRefresh() {
            super.onReleaseToRefresh();
            PullToRefreshListView.this.onReleaseToRefresh();
        }
    }

    public PullToRefreshListView(Context context) {
        this(context, PullToRefreshBase.Mode.PULL_FROM_START);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In this stub the XML attributes reach only the frame, so the inner list always pulls
        // from the start with the rotating style. In the handmark library's list, by contrast,
        // this constructor reads ptrMode and ptrAnimationStyle from those attributes.
        mList = new Inner(context, PullToRefreshBase.Mode.PULL_FROM_START.library(), PullToRefreshBase.AnimationStyle.ROTATE.library());
        addView(mList);
    }

    public PullToRefreshListView(Context context, PullToRefreshBase.Mode mode) {
        this(context, mode, PullToRefreshBase.AnimationStyle.ROTATE);
    }

    public PullToRefreshListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
        super(context);
        mList = new Inner(context, mode.library(), style.library());
        addView(mList);
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        List<LoadingLayout> views = new ArrayList<>();
        if (includeStart) {
            views.add(mList.header());
        }
        if (includeEnd) {
            views.add(mList.footer());
        }
        return new LoadingLayoutProxy(mList.getLoadingLayoutProxy(includeStart, includeEnd), views);
    }

    protected final LoadingLayout getFooterLayout() {
        return mList.footer();
    }

    public final ListView getRefreshableView() {
        return mList.getRefreshableView();
    }

    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mList.setOnScrollListener(listener);
    }

    public final void setOnRefreshListener(PullToRefreshBase.OnRefreshListener<ListView> listener) {
        mList.setOnRefreshListener(listener);
    }

    public final void setOnLastItemVisibleListener(PullToRefreshBase.OnLastItemVisibleListener listener) {
        mList.setOnLastItemVisibleListener(listener);
    }

    public final void setMode(PullToRefreshBase.Mode mode) {
        mList.setMode(mode.library());
    }

    protected void onRefreshing(boolean doScroll) {
    }

    protected void onPullToRefresh() {
    }

    protected void onReleaseToRefresh() {
    }
}
