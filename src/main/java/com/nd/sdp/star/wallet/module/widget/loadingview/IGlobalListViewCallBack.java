package com.nd.sdp.star.wallet.module.widget.loadingview;

import android.widget.ListView;

import com.sdp.starjay.pulltorefresh.PullToRefreshBase;

/**
 * The owner of a pull-to-refresh list: it refreshes, and loads more at the last item.
 */
public interface IGlobalListViewCallBack extends PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {
}
