/*
 * Extends ListView with a loading header and footer, and asks a caller-supplied callback to load
 * more rows or refresh. dispatchTouchEvent records the last finger direction and fires early
 * getMore or pull-down-refresh requests from large single moves. The scroll listener records the
 * last visible position and, when scrolling stops, asks for more rows near whichever end the
 * finger was moving toward. The callback's isGettingMore flag gates every request, and the caller
 * reports progress through loadBegin and loadFinish, which switch the header and footer between
 * loading, load-more and refresh states.
 */
package com.nd.sdp.star.wallet.module.widget.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nd.sdp.imapp.fix.Hack;

public class CommonLoadingListView extends ListView {
	/**
	 * Y growing between move events, so the finger moves down the screen toward the top of the
	 * list; DIRECTION_UP is the reverse. The value persists after the touch ends and is read when
	 * scrolling goes idle.
	 */
	private static final int DIRECTION_DOWN = 2;
	private static final int DIRECTION_UP = 1;
	/**
	 * Minimum vertical movement in pixels between two move events before a direction is recorded.
	 */
	private static final int PIX_RANGE_TO_DEAL = 3;
	private Context mContext;

	private int miCurScrollItem = 0;

	private int miDirection = 0;

	private float mfLastMovePos = 0;

	/**
	 * How close, in rows, the visible window must be to an end before more rows are requested; the
	 * default is 5.
	 */
	private int miToGetMoreRange = 5;

	/**
	 * Time of the last getMore or pullDownRefresh trigger from touch. Both share it, so either one
	 * holds off the other for 1500 ms.
	 */
	private long lastGetMoreTime = 0;

	private ICommonListViewCallBack mCallBack;

	private CommonLoadingView mviewHeaderLoading;

	private CommonLoadingView mviewFootLoading;

	public CommonLoadingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		doInit(context);
	}

	public CommonLoadingListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		doInit(context);
	}

	public CommonLoadingListView(Context context) {
		super(context);
		doInit(context);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Each loading view is wrapped in its own LinearLayout before being added as header or footer.
	 * The footer starts in the refresh state, matching what loadFinish shows for an empty list.
	 */
	private void doInit(Context context) {
		mContext = context;
		setOnScrollListener(fansScrollListener);
		mviewHeaderLoading = new CommonLoadingView(mContext);
		mviewHeaderLoading.setVisibility(View.GONE);
		LinearLayout headerlayout = new LinearLayout(mContext);
		headerlayout.addView(mviewHeaderLoading);
		addHeaderView(headerlayout);
		mviewFootLoading = new CommonLoadingView(mContext);
		mviewFootLoading.setVisibility(View.GONE);
		LinearLayout footerlayout = new LinearLayout(mContext);
		footerlayout.addView(mviewFootLoading);
		addFooterView(footerlayout);
		showRefresh();
	}

	private void doInit2(Context context) {
		mContext = context;
		setOnScrollListener(fansScrollListener);
		mviewHeaderLoading.setVisibility(View.GONE);
		LinearLayout headerlayout = new LinearLayout(mContext);
		headerlayout.addView(mviewHeaderLoading);
		addHeaderView(headerlayout);
		mviewFootLoading.setVisibility(View.GONE);
		LinearLayout footerlayout = new LinearLayout(mContext);
		footerlayout.addView(mviewFootLoading);
		addFooterView(footerlayout);
		showRefresh();
	}

	private int getCurrentItemSize() {
		ListAdapter adapter = getAdapter();
		if (adapter != null) {
			// The adapter count includes the header and footer rows, so they are subtracted. For
			// example, a count of 22 with one header and one footer gives 20 data rows.
			return adapter.getCount() - getHeaderViewsCount() - getFooterViewsCount();
		}
		return 0;
	}

	private OnScrollListener fansScrollListener = new OnScrollListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// One past the last visible position, counting the header row; onScrollStateChanged
			// compares it with the item count.
			miCurScrollItem = firstVisibleItem + visibleItemCount;

		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			boolean scrollEnd = false;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				scrollEnd = true;
			}
			if (mCallBack != null && scrollEnd && !mCallBack.isGettingMore()) {
				if(getCurrentItemSize() ==0)
					return;

				// Example: 20 data rows, miCurScrollItem 17 and range 5 give 20 - 17 = 3, which is
				// below 5, so more rows are requested at the bottom. The header check below uses
				// the first visible position instead.
				if (mCallBack.isNeedToShowFooter() && DIRECTION_UP == miDirection && (getCurrentItemSize() - miCurScrollItem) < miToGetMoreRange) {

					mCallBack.getMore(false);
				}
				if (mCallBack.isNeedToShowHeader() && DIRECTION_DOWN == miDirection && getFirstVisiblePosition() < miToGetMoreRange) {

					mCallBack.getMore(true);
				}
			}
		}
	};

	public boolean dispatchTouchEvent(MotionEvent event) {
		float pos;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pos = event.getY();
			mfLastMovePos = pos;
			break;
		case MotionEvent.ACTION_MOVE:
			pos = event.getY();

			// Y shrinks as the finger moves up, so a drop of more than 3 pixels counts as an
			// upward move.
			if (mfLastMovePos - pos > PIX_RANGE_TO_DEAL) {
				miDirection = DIRECTION_UP;
				getMore(pos);
			} else if (pos - mfLastMovePos > PIX_RANGE_TO_DEAL) {
				miDirection = DIRECTION_DOWN;
				getMore(pos);
				pullDownRefresh(pos);
			}

			// Updated after the checks, so getMore and pullDownRefresh measure only the distance
			// covered since the previous move event.
			mfLastMovePos = pos;
			break;
		default:
		}
		return super.dispatchTouchEvent(event);
	}

	public void setToGetMoreRange(int iRange) {
		miToGetMoreRange = iRange;
	}

	private void getMore(float pos) {
		// Only for an empty list. It fires when 1500 ms have passed since the last trigger and
		// this single move covered at least 30 pixels.
		if (getCurrentItemSize() == 0 && (lastGetMoreTime + 1500) <= System.currentTimeMillis()
				&& !(Math.abs(pos - mfLastMovePos) < 30l)) {
			lastGetMoreTime = System.currentTimeMillis();
			if (mCallBack != null && !mCallBack.isGettingMore()) {
				mCallBack.getMore(false);
			}
		}
	}

	private void pullDownRefresh(float pos) {
		// Fires only at the top of a non-empty list when no header load is wanted, after the
		// shared 1500 ms gap, and for a single move of at least 55 pixels.
		if (getFirstVisiblePosition() == 0 && getCurrentItemSize() != 0 && (mCallBack == null || !mCallBack.isNeedToShowHeader())
				&& (lastGetMoreTime + 1500) <= System.currentTimeMillis() && !(Math.abs(pos - mfLastMovePos) < 55l)) {
			lastGetMoreTime = System.currentTimeMillis();
			if (mCallBack != null && !mCallBack.isGettingMore()) {
				 mCallBack.pullDownRefresh();
			}
		}
	}

	/**
	 * 正在刷新时调用此方法
	 * 
	 * @param posType
	 *            true是刷新菜单
	 */
	public void loadBegin(boolean posType) {
		// Shows a spinner on the end being loaded and hides the other end, so only one loading
		// indicator is visible.
		if (posType) {
			removeFooterView();
			showHeaderLoadingView();
		} else {
			removeHeaderView();
			showFootLoadingView();
		}
	}

	/**
	 * 加载完成,无论数据为不为空都要调用此方法,注意,调用此方法后,没有数据了,那么默认显示刷新按钮
	 */
	public void loadFinish() {
		// An empty list shows the refresh layout in the footer. Otherwise each end shows its
		// load-more layout only when the callback asks for it, and with no callback both ends are
		// hidden.
		if (getCurrentItemSize() == 0) {
			showRefresh();
			removeHeaderView();
		} else {
			if (mCallBack != null && mCallBack.isNeedToShowHeader()) {
				showHeaderLoadMoreView();
			} else {
				removeHeaderView();
			}

			if (mCallBack != null && mCallBack.isNeedToShowFooter()) {
				showFootLoadMoreView();
			} else {
				removeFooterView();
			}
		}
	}

	public void setCallBack(ICommonListViewCallBack callBack) {
		mCallBack = callBack;
	}

	public int getCurrScrollLastItem() {
		return miCurScrollItem;
	}

	private void showRefresh() {
		mviewFootLoading.setVisibility(View.VISIBLE);
		mviewFootLoading.showRefreshLayout();
	}

	private void showFootLoadMoreView() {
		mviewFootLoading.setVisibility(View.VISIBLE);
		mviewFootLoading.showLoadMoreLayout();
	}

	private void showFootLoadingView() {
		mviewFootLoading.setVisibility(View.VISIBLE);
		mviewFootLoading.showLoadingLayout();
	}

	private void showHeaderLoadMoreView() {
		mviewHeaderLoading.setVisibility(View.VISIBLE);
		mviewHeaderLoading.showLoadMoreLayout();
	}

	private void showHeaderLoadingView() {
		mviewHeaderLoading.setVisibility(View.VISIBLE);
		mviewHeaderLoading.showLoadingLayout();
	}

	public void removeAllView() {
		mviewHeaderLoading.setVisibility(View.GONE);
		mviewFootLoading.setVisibility(View.GONE);
	}

	private void removeHeaderView() {
		mviewHeaderLoading.setVisibility(View.GONE);
	}

	private void removeFooterView() {
		mviewFootLoading.setVisibility(View.GONE);
	}

}
