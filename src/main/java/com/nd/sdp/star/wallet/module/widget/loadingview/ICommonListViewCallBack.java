package com.nd.sdp.star.wallet.module.widget.loadingview;

/**
 * What a loading list asks of its owner: whether it loads and shows its ends, and to load more
 * (at the top when atTop) or afresh.
 */
public interface ICommonListViewCallBack {
	boolean isGettingMore();

	boolean isNeedToShowFooter();

	boolean isNeedToShowHeader();

	void getMore(boolean atTop);

	void pullDownRefresh();
}
