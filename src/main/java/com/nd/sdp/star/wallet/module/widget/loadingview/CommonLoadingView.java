/*
 * A view with three alternative states, inflated from one layout into itself: load more, loading
 * with an animated image, and refresh. Each show method makes its state visible and hides the
 * rest.
 */
package com.nd.sdp.star.wallet.module.widget.loadingview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.star.wallet.R;

public class CommonLoadingView extends LinearLayout {
	private LoadingImageView mLoadingImageView;
	private LinearLayout mLayoutLoading;
	private LinearLayout mLayoutLoadMore;
	private LinearLayout mLayoutRefresh;


	public CommonLoadingView(Context context) {
		super(context);
		initView(context);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Inflating with attach set to true returns this view as the root, so the cast holds. A
	 * subclass that overrides this method replaces these lookups, leaving these fields unassigned.
	 */
	public void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		CommonLoadingView heardview = (CommonLoadingView) inflater.inflate(R.layout.module_wallet_common_loading_view, this, true);

		mLoadingImageView = (LoadingImageView) heardview.findViewById(R.id.foot_loading_view);
		mLayoutLoading = (LinearLayout) heardview.findViewById(R.id.layout_loading);
		mLayoutLoadMore = (LinearLayout) heardview.findViewById(R.id.layout_load_more);
		mLayoutRefresh = (LinearLayout) heardview.findViewById(R.id.layout_refresh);

	}

	public void setProgressBarRes(int resid) {
		// The null check covers subclasses whose initView never assigns mLoadingImageView.
		if (mLoadingImageView != null) {
			mLoadingImageView.setLoadingIcon(resid);
		}
	}
	
	public void showLoadMoreLayout() {
		mLayoutLoadMore.setVisibility(View.VISIBLE);
		mLayoutLoading.setVisibility(View.GONE);
		mLoadingImageView.setVisibility(View.GONE);
		mLayoutRefresh.setVisibility(View.GONE);
	}

	public void showLoadingLayout() {
		mLayoutLoadMore.setVisibility(View.GONE);
		mLayoutLoading.setVisibility(View.VISIBLE);
		mLoadingImageView.setVisibility(View.VISIBLE);
		mLayoutRefresh.setVisibility(View.GONE);
	}

	public void showRefreshLayout() {
		mLayoutLoadMore.setVisibility(View.GONE);
		mLayoutLoading.setVisibility(View.GONE);
		mLoadingImageView.setVisibility(View.GONE);
		mLayoutRefresh.setVisibility(View.VISIBLE);
	}

	

}
