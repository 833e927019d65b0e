/*
 * A ListView with a header that grows as the list is dragged down from the top, and a text footer
 * for loading more. Touch handling tracks raw y to resize the header through pull. A release past
 * REFRESH_HEIGHT starts a refresh that holds the header open until stopRefresh. The footer loads
 * on a tap, or from onScroll when auto load is on, guarded by flags until stopLoadMore.
 */
package com.nd.sdp.star.wallet.module.widget.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.sdp.star.wallet.R;

/**
 * A list with one header, pulled down to refresh, and a footer that loads more when tapped (or,
 * with auto load, when the list reaches its end).
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Header height in pixels past which a release starts a refresh.
	 */
	private static final int REFRESH_HEIGHT = 120;
	private final LinearLayout mHeader;
	private final TextView mHeaderHint;
	private final TextView mHeaderTime;
	private final TextView mFooter;
	private IXListViewListener mListener;
	private boolean mPullRefresh = true;
	private boolean mPullLoad = true;
	private boolean mAutoLoad;
	private boolean mRefreshing;
	private boolean mLoading;
	private boolean mNoMore;
	private float mLastY = -1;
	private int mPulled;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeader = new LinearLayout(context);
		mHeader.setOrientation(LinearLayout.VERTICAL);
		mHeader.setGravity(Gravity.CENTER);
		mHeaderHint = new TextView(context);
		mHeaderHint.setText(R.string.module_wallet_pull_to_refresh);
		mHeaderTime = new TextView(context);
		mHeader.addView(mHeaderHint);
		mHeader.addView(mHeaderTime);
		mHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(mHeader, null, false);
		mFooter = new TextView(context);
		mFooter.setGravity(Gravity.CENTER);
		mFooter.setPadding(0, 32, 0, 32);
		mFooter.setText(R.string.module_wallet_load_more);
		mFooter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooter, null, false);
		setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mPullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mPullLoad = enable;
		// Turning loading off also forgets the no-more state; turning it on keeps it.
		mNoMore = mNoMore && enable;
		mFooter.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setAutoLoadEnable(boolean enable) {
		mAutoLoad = enable;
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(getContext().getString(R.string.module_wallet_refresh_time, time));
	}

	public void stopRefresh() {
		mRefreshing = false;
		pull(0);
	}

	public void stopLoadMore() {
		mLoading = false;
		mFooter.setText(mNoMore ? R.string.module_wallet_no_more : R.string.module_wallet_load_more);
	}

	public void setNoMoreData() {
		mNoMore = true;
		mFooter.setText(R.string.module_wallet_no_more);
	}

	private void pull(int height) {
		// Heights below 0 become 0; the hint reads refreshing while a refresh runs, release past
		// 120 px, and pull otherwise.
		mPulled = Math.max(0, height);
		mHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mPulled));
		mHeaderHint.setText(mRefreshing ? R.string.module_wallet_loading_pull_down_refresh_yeah
				: mPulled > REFRESH_HEIGHT ? R.string.module_wallet_loading_pull_down_loose_hand : R.string.module_wallet_pull_to_refresh);
	}

	private void startLoadMore() {
		// Each guard prevents a second load: loading must be enabled, none may be running, more
		// data must remain, and a listener must be set.
		if (mPullLoad && !mLoading && !mNoMore && mListener != null) {
			mLoading = true;
			mFooter.setText(R.string.module_wallet_loading_slide_up_ing);
			mListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float moved = event.getRawY() - mLastY;
				mLastY = event.getRawY();
				// Drags count only while pull refresh is on, no refresh runs and the header is the
				// first visible row; returning early keeps the list from scrolling. Moves are
				// damped by 1.8, so 90 px of finger travel adds 50 px of header.
				if (mPullRefresh && !mRefreshing && getFirstVisiblePosition() == 0 && (mPulled > 0 || moved > 0)) {
					pull((int) (mPulled + moved / 1.8f));
					return true;
				}
				break;
			default:
				// Any other action, such as up or cancel, ends the drag: past the threshold it
				// starts a refresh with the header held at 120 px; otherwise the header closes
				// unless a refresh is already running.
				if (mPulled > REFRESH_HEIGHT && !mRefreshing && mListener != null) {
					mRefreshing = true;
					pull(REFRESH_HEIGHT);
					mListener.onRefresh();
				} else if (!mRefreshing) {
					pull(0);
				}
				break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Header and footer count toward totalItemCount, so more than two items means some data
		// rows exist; loading starts once the last item is visible.
		if (mAutoLoad && totalItemCount > 2 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			startLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
