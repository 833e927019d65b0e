package com.sdp.starjay.pulltorefresh;

import android.view.View;

/**
 * Stand-in for the vendor's fork of the pull-to-refresh base: its modes, animation styles and
 * listeners, which are those of the real library (com.handmark.pulltorefresh.library 2.1.1).
 */
public final class PullToRefreshBase {

    private PullToRefreshBase() {
    }

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        com.handmark.pulltorefresh.library.PullToRefreshBase.Mode library() {
            return com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.valueOf(name());
        }
    }

    public enum AnimationStyle {
        ROTATE, FLIP;

        com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle library() {
            return com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle.valueOf(name());
        }
    }

    public interface OnRefreshListener<V extends View> extends com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<V> {
    }

    public interface OnLastItemVisibleListener extends com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
    }
}
