/*
 * Converts a price from one currency into another through PaymentServer's exchange-rate query and
 * delivers the result to observers of the request key. getString parses the JSON key, starts the
 * query and returns null at once. On success the callback cuts the real price to two decimals with
 * formatAmount and notifies a {"currency","real_price"} string; on failure it notifies null.
 */
package com.nd.sdp.android.ndpayment.provider;

import android.content.Context;

import com.nd.sdp.android.ndpayment.entity.PaymentExchangeResultInfo;
import com.nd.sdp.android.ndpayment.http.PaymentServer;
import com.nd.sdp.android.ndpayment.http.WalletHttpCallback;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付-物品与数字货币兑换支付dataProvider,provider注册在DC中，name为com.nd.sdp.component.payment:exchange，
 * app可通过key-vaule形式取值。<br>
 * 传递参数为JSON形式：<br>
 * price：商品原价      from_currency：商品原价的货币标识   <br>
 * target_currency:要兑换货币标识<br>
 * 使用实例：<br>
 * {"price":"10","from_currency":"CNY","target_currency":"PAY_ART_COIN"}<br>
 * <br>
 * IKvDataProvider provider = (IKvDataProvider)AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:exchange");<br>
 * provider.addObserver(参数字符串, this);<br>
 * provider.getString(参数字符串);<br>
 * <br>
 * 返回结果：<br>
 * 兑换成功时返回兑换的货币标识和价格，失败时返回null。<br>
 * 返回结果格式样例：{"currency":"PAY_ART_COIN","real_price":"100.00"}<br>
 *
 */
public class PaymentCoinExchangeProvider extends KvDataProviderBase {
	private static final String PROVIDER_NAME = "com.nd.sdp.component.payment:exchange";
	private Context mContext;
	
	private Object object = new Object ();
	
	public PaymentCoinExchangeProvider (Context context) {
		mContext = context;
	}
	
	/**
	 * Truncates rather than rounds: "12.345" becomes "12.34", "12.5" becomes "12.50" and "12"
	 * becomes "12.00". Input with more than one dot matches neither branch and gives an empty
	 * string, as does a null input, whose exception is caught.
	 */
	public static String formatAmount(String num) {
		StringBuffer buffer = new StringBuffer();
		try {
			String[] array = num.split("\\.");
			if (array.length == 2) {
				if (array[1].length() > 2) {
					array[1] = array[1].substring(0, 2);
				}
				
				if (array[1].length() < 2) {
					array[1] = array[1] + "0";
				}
				buffer.append(array[0]+"."+array[1]);
			}
			if(array.length==1){
				buffer.append(array[0]).append(".00");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}

	/**
	 * Always returns null; a null key does nothing. Only a JSONException from parsing is caught,
	 * and then no request is made and observers hear nothing.
	 */
	@Override
	public String getString(final String key) {
		if(key != null) {
			try {
				JSONObject obj = new JSONObject(key);
				String price = obj.optString("price");
				String from_currency = obj.optString("from_currency");
				String target_currency = obj.optString("target_currency");
				final PaymentServer paymentServer = new PaymentServer(mContext, false);
				final WalletHttpCallback<PaymentExchangeResultInfo> callback = new WalletHttpCallback<PaymentExchangeResultInfo>() {

					@Override
					public void onHttpFail(Exception e) {
						e.printStackTrace();
						// Failure notifies null, outside the lock that the success path takes.
						notifyChange(key, null);
					}

					@Override
					public void onHttpSuccess(PaymentExchangeResultInfo info) {
						// A null result sends no notification, so observers get nothing for this
						// key.
						if(info != null) {
							JSONObject ret = new JSONObject();
							try {
								// Example: a real price of 100 becomes "100.00" whether its text
								// form is "100" or "100.0".
								String realPrice = formatAmount(String.valueOf(info.getReal_price()));
								ret.put("currency", info.getCurrency());
								ret.put("real_price", realPrice);
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							synchronized(object) {
								notifyChange(key, ret.toString());
							}
						}
					}
				};
				paymentServer.queryExchageRate(price, from_currency, target_currency, callback.initDialog(paymentServer.getDialog()));	
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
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

}
