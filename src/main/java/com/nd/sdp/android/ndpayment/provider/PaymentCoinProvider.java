/*
 * Looks up the balance for a payment channel that is given as the key itself. getString starts
 * queryPointBalance and returns whatever pointNums already holds for that key: the balance from an
 * earlier successful call, or null the first time. The fresh value reaches observers later through
 * notifyChange and replaces the cached one.
 */
package com.nd.sdp.android.ndpayment.provider;

import android.content.Context;

import com.nd.sdp.android.ndpayment.entity.QueryPointBalanceResult;
import com.nd.sdp.android.ndpayment.http.PaymentServer;
import com.nd.sdp.android.ndpayment.http.WalletHttpCallback;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数字货币余额dataProvider，provider注册在DC中，provider name为com.nd.sdp.component.payment:coin.<br>
 * 通过key-value形式取值，getString(String key)。<br>
 * 根据支付渠道，获取数字货币余额。<br>
 * 使用实例：<br>
 * IKvDataProvider provider = (IKvDataProvider)AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:coin");<br>
 * provider.addObserver(参数字符串, this); <br>
 * String ret = provider.getString(参数字符串);<br>
 * <br>
 * 参数字符串：支付渠道（字符串）<br>
 * <br>
 * 获取到的返回结果格式示例：1000<br>
 * 表示帐户余额数<br>
 * 
 */
public class PaymentCoinProvider extends KvDataProviderBase {
	private static final String PROVIDER_NAME = "com.nd.sdp.component.payment:coin";
	private Context mContext = null;
	/**
	 * Holds the last balance received for each key (payment channel).
	 */
	private final Map<String, String> pointNums = Collections.synchronizedMap(new HashMap<String, String>());
	
	private Object object = new Object();
	
	public PaymentCoinProvider(Context context) {
		mContext = context;
	}
	
	/**
	 * The returned value is the previous balance, not the one being fetched; the key is passed to
	 * queryPointBalance unchecked.
	 */
	@Override
	public String getString(final String key) {// PaymentType
		final PaymentServer paymentServer = new PaymentServer(mContext, false);
		WalletHttpCallback<QueryPointBalanceResult> callback = new WalletHttpCallback<QueryPointBalanceResult>() {

			@Override
			public void onHttpFail(Exception e) {
				e.printStackTrace();
				// A failure notifies null but leaves the cached value, so the next getString still
				// returns the last known balance.
				notifyChange(key, null);
			}

			@Override
			public void onHttpSuccess(final QueryPointBalanceResult result) {
				final String num = result.getNum();
				// The balance is cached before observers are notified, so an observer that calls
				// getString again sees the new balance.
				pointNums.put(key, num);
				synchronized(object) {
					notifyChange(key, num);
				}
			}
		};
		paymentServer.queryPointBalance(key, callback.initDialog(paymentServer.getDialog()));
		
		return pointNums.get(key);
	}

	@Override
	public Float getFloat(String key) throws NumberFormatException {
		return null;
	}

	@Override
	public Integer getInt(String key) throws NumberFormatException {
		return null;
	}

	@Override
	public Long getLong(String key) throws NumberFormatException {
		return null;
	}

	@Override
	public void upDate(String key, String value) {
		
	}

	@Override
	public void upDate(Map<String, String> map) {
		
	}

	@Override
	public List<String> getProviderFilter() {
		return null;
	}

	@Override
	public String getProviderName() {
		return PROVIDER_NAME;
	}

}
