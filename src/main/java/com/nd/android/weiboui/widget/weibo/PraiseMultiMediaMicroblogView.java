/*
 * Praise-notice variant that adds a multimedia block for the praised microblog to the forward
 * area. Like the forward variant, it passes isDetail and requestCode to the holder and binds after
 * the parent has resolved microblogInfo.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;

import com.nd.android.weiboui.MultiMediaViewHolder;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 
 * 转赞多媒体显示
 * 
 */
public class PraiseMultiMediaMicroblogView extends PraiseMicroblogView {

	/** 日志显示TAG */
	private static final String TAG9 = PraiseMultiMediaMicroblogView.class
			.getSimpleName();

	/** 多媒体展示 */
	protected MultiMediaViewHolder multiMediaView;

	public PraiseMultiMediaMicroblogView(Context context, ViewConfig viewConfig) {
		super(context, viewConfig);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected void onViewReady() {
		super.onViewReady();
		multiMediaView = new MultiMediaViewHolder(context, getForwardDynamicRoot(),
				isDetail, viewConfig.requestCode);
	}

	@Override
	protected void onBindExtra() {
		super.onBindExtra();
		multiMediaView.bind(microblogInfo);
	}
}
