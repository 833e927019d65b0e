/*
 * Cover shown over secret content. It inflates its cover layout into itself, paints the
 * secret-border background and exposes its tip text through two setters.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.weiboui.R;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 
 * 加密蒙板
 * 
 *
 */
public class SecretCoverView extends RelativeLayout {

	private TextView tipText;

	public SecretCoverView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private void initViews(){
		inflate(getContext(), R.layout.weibo_view_secret_cover, this);
		setBackgroundResource(R.color.weibo_bg_border_secret_content);
		tipText = (TextView)findViewById(R.id.tv_tip);
	}

	/**
	 * This overload takes a string resource id; the one below takes literal text.
	 */
	public void setTipText(int resId){
		tipText.setText(resId);
	}
	
	public void setTipText(String tipStr){
		tipText.setText(tipStr);
	}
}
