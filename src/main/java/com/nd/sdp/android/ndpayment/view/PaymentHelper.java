/*
 * Routes a payment request to one of four payment implementations. Each pay method builds a new
 * implementation from the stored context, keeps it in payInf and passes the parameter map to its
 * pay call.
 */
package com.nd.sdp.android.ndpayment.view;

import android.content.Context;

import com.nd.sdp.android.ndpayment.inf.PayCoinInf;
import com.nd.sdp.android.ndpayment.inf.impl.Alipay;
import com.nd.sdp.android.ndpayment.inf.impl.GoldCoinPay;
import com.nd.sdp.android.ndpayment.inf.impl.NdCoinPay;
import com.nd.sdp.android.ndpayment.inf.impl.WechatPay;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class PaymentHelper {

	private Context mContext = null;
	/**
	 * Holds the most recent implementation, replaced on every pay call, so it stays referenced
	 * after pay returns.
	 */
	private PayCoinInf payInf = null;
	
	public PaymentHelper(Context context) {
		mContext = context;
	}
	
	public void payAlipay(MapScriptable<String, Object> params){
		payInf = new Alipay(mContext);
		payInf.pay(params);
	}
	
	public void payEmoney(MapScriptable<String, Object> params){
		payInf = new NdCoinPay(mContext);
		payInf.pay(params);
	}
	
	public void payGoldCoin(MapScriptable<String, Object> params){
		payInf = new GoldCoinPay(mContext);
		payInf.pay(params);
	}
	
	public void payWechat(MapScriptable<String, Object> params){
		payInf = new WechatPay(mContext);
		payInf.pay(params);
	}
	
}
