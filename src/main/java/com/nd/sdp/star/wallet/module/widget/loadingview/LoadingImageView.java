/*
 * An ImageView whose only addition is setLoadingIcon, which shows a drawable resource by its id.
 */
package com.nd.sdp.star.wallet.module.widget.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The icon of a list that loads.
 */
public class LoadingImageView extends ImageView {

	public LoadingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLoadingIcon(int resId) {
		setImageResource(resId);
	}
}
