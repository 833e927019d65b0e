/*
 * Wraps the pull-to-refresh list from the starjay library. It labels the start and end pull
 * indicators and adds its own GlobalLoadingView footer to the inner ListView for bottom loading
 * and end-of-data states. One callback object serves as both the refresh listener and the
 * last-item-visible listener. When the caller reports no more data, the view shows the end state
 * in its own footer, hides the library's end indicator and switches to pull-from-start mode, so
 * pulls from the end are no longer offered.
 */
package com.nd.sdp.star.wallet.module.widget.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.star.wallet.R;
import com.sdp.starjay.pulltorefresh.ILoadingLayout;
import com.sdp.starjay.pulltorefresh.LoadingLayoutProxy;
import com.sdp.starjay.pulltorefresh.PullToRefreshBase;
import com.sdp.starjay.pulltorefresh.PullToRefreshListView;
import com.sdp.starjay.pulltorefresh.internal.LoadingLayout;
import com.sdp.starjay.pulltorefresh.internal.StarAppJayLoadingLayout;

public class GlobalLoadingListView extends PullToRefreshListView {

	/**
	 * Set by hasNoMoreData and NoMoreData; no method in this class clears it.
	 */
	private boolean isArrivedBottom = false;
	private LoadingLayout mPullFromEndLayout;
	private GlobalLoadingView mFootLayout;
	private Context mContext;
	private int miCurScrollItem = 0;

	public GlobalLoadingListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle animStyle) {
		super(context, mode, animStyle);
		init(context);
		setOnScrollListener(fansScrollListener);
	}

	public GlobalLoadingListView(Context context, PullToRefreshBase.Mode mode) {
		super(context, mode);
		init(context);
		setOnScrollListener(fansScrollListener);
	}

	public GlobalLoadingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		setOnScrollListener(fansScrollListener);
	}

	public GlobalLoadingListView(Context context) {
		super(context);
		init(context);
		setOnScrollListener(fansScrollListener);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private void init(Context context) {
		mContext = context;
		// The start indicator gets distinct pull, release and refreshing labels; the end proxy
		// below gets the same string for all three states.
		ILoadingLayout layout = getLoadingLayoutProxy(true, false);
		layout.setPullLabel("诶 下拉看看");
		layout.setReleaseLabel(getResources().getString(R.string.module_wallet_loading_pull_down_loose_hand));
		layout.setRefreshingLabel(getResources().getString(R.string.module_wallet_loading_pull_down_refresh_yeah));
		ILoadingLayout startfootLayout = getLoadingLayoutProxy(false, true);
		startfootLayout.setPullLabel(getResources().getString(R.string.module_wallet_loading_slide_up_ing));
		startfootLayout.setRefreshingLabel(getResources().getString(R.string.module_wallet_loading_slide_up_ing));
		startfootLayout.setReleaseLabel(getResources().getString(R.string.module_wallet_loading_slide_up_ing));
		// Kept so the library's end indicator can be hidden directly once this class's own footer
		// takes over.
		mPullFromEndLayout = getFooterLayout();
		initFootLayout();
	}

	private void initFootLayout() {
		ListView listView = getRefreshableView();
		if (listView != null) {
			// Added hidden; it shows only after one of the loading or no-more methods is called.
			mFootLayout = new GlobalLoadingView(mContext);
			listView.addFooterView(mFootLayout);
			mFootLayout.setVisibility(GONE);
		}
	}

	private AbsListView.OnScrollListener fansScrollListener = new AbsListView.OnScrollListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			miCurScrollItem = firstVisibleItem + visibleItemCount;

		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
	};

	public int getCurrScrollLastItem() {
		return miCurScrollItem;
	}

	/**
	 * 设置回调
	 */
	public void setCallBack(IGlobalListViewCallBack callBack) {
		// The same object is registered for both events, so it must implement both listener types.
		setOnRefreshListener(callBack);
		setOnLastItemVisibleListener(callBack);
	}

	/**
	 * 正在加载底部,注意,此方法只影响底部的刷新,顶部的刷新不影响
	 */
	public void showLoadingMoreBottomLayout() {
		// Shows the footer's animated loading state and hides the library's end indicator through
		// both the proxy and the layout itself, so only one bottom indicator is visible.
		if (mFootLayout != null) {
			mFootLayout.setVisibility(View.VISIBLE);
			mFootLayout.showLoadingLayout();
			ILoadingLayout bottomfootLayout = getLoadingLayoutProxy(false, true);
			((LoadingLayoutProxy) bottomfootLayout).hideLayout();
			mPullFromEndLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 返回是否到底部
	 */
	public boolean hasArrivedBottom() {
		return isArrivedBottom;
	}

	public void hasNoMoreData() {
		if (mFootLayout != null) {
			mFootLayout.setVisibility(View.VISIBLE);
			mFootLayout.showLoadMoreLayout();
		}
		setArrivedBottom();
		mPullFromEndLayout.setVisibility(View.GONE);
		ILoadingLayout bottomfootLayout = getLoadingLayoutProxy(false, true);
		((LoadingLayoutProxy) bottomfootLayout).hideLayout();
		// Leaving only pull from start disables further pulls from the end once the data is
		// exhausted.
		setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}

	public void NoMoreData() {
		if (mFootLayout != null) {
			mFootLayout.setVisibility(View.VISIBLE);
			// Differs from hasNoMoreData only in the footer state: it shows the no-more text
			// instead of the plain bottom layout.
			mFootLayout.showNoMoreLayout();
		}
		setArrivedBottom();
		mPullFromEndLayout.setVisibility(View.GONE);
		ILoadingLayout bottomfootLayout = getLoadingLayoutProxy(false, true);
		((LoadingLayoutProxy) bottomfootLayout).hideLayout();
		setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}

	public void setArrivedBottom() {
		isArrivedBottom = true;
	}

	public void hideFootLayout() {
		if (mFootLayout != null) {
			mFootLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onRefreshing(boolean doScroll) {
		super.onRefreshing(doScroll);
	}

	@Override
	protected void onPullToRefresh() {
		super.onPullToRefresh();
	}

	@Override
	protected void onReleaseToRefresh() {
		super.onReleaseToRefresh();
	}

	/**
	 * 播放底部加载动画
	 */
	public void playGifLoading() {
		((StarAppJayLoadingLayout) getFooterLayout()).refreshing();
		return;
	}

}
