package com.sdp.starjay.pulltorefresh;

/**
 * Stand-in for the vendor's fork of the pull-to-refresh loading layout: its labels.
 */
public interface ILoadingLayout {
    void setPullLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);
}
