/*
 * Fetches the currencies a component supports and pushes them to observers of the key as JSON
 * produced by FastJsonUtil. getString accepts either a bare component id or a JSON object, starts
 * querySupportCoin and always returns null. Failure notifies null; a null success result sends
 * nothing.
 */
package com.nd.sdp.android.ndpayment.provider;

import android.content.Context;

import com.nd.sdp.android.ndpayment.entity.PaymentSupportCurrency;
import com.nd.sdp.android.ndpayment.http.PaymentServer;
import com.nd.sdp.android.ndpayment.http.WalletHttpCallback;
import com.nd.sdp.android.ndpayment.util.FastJsonUtil;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 数字货币获取和余额查询等接口dataProvider，provider注册在DC中，provider name为com.nd.sdp.component.payment:currency.<br>
 * 通过key-value形式取值，getString(String key)。<br>
 * 可以获取组件所支持的货币信息。<br>
 * 返回数字货币以及数字货币单位json对象<br>
 * 使用实例：<br>
 * IKvDataProvider provider = (IKvDataProvider)AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:currency");<br>
 * provider.addObserver(参数字符串, this); <br>
 * provider.getString(参数字符串);<br>
 * <br>
 * 参数字符串：组件id，例如com.nd.sdk013；<br>
 * 或json串，包含source_component_id和app_product_service_id<br>
 */
public class PaymentCoinUnitProvider extends KvDataProviderBase{
	private static final String PROVIDER_NAME = "com.nd.sdp.component.payment:currency";
	private Context mContext;
	
	private Object object = new Object ();
	
	public PaymentCoinUnitProvider(Context context) {
		mContext = context;
	}
	
	
	/**
	 * A null key does nothing; any exception while parsing or starting the request is printed and
	 * swallowed, with no notification.
	 */
	@Override
	public String getString(final String key) {
		try {
			if(key != null) {
				final PaymentServer paymentServer = new PaymentServer(mContext, false);
				String source_component_id = "";
				String app_product_service_id = "";
				// Any key containing '{' is parsed as JSON. Otherwise the whole key is the
				// component id, so "com.nd.sdk013" queries that component with an empty product
				// service id.
				if(key.indexOf("{") == -1) {//key仅为组件号
					source_component_id = key;
				} else {//key为json串
					// A key that contains '{' but is not valid JSON throws here, and no request is
					// made.
					JSONObject obj = new JSONObject(key);
					source_component_id = obj.optString("source_component_id");
					app_product_service_id = obj.optString("app_product_service_id");
				}
				WalletHttpCallback<PaymentSupportCurrency> callback = new WalletHttpCallback<PaymentSupportCurrency>() {

					@Override
					public void onHttpFail(Exception e) {
						e.printStackTrace();
						synchronized(object) {
							notifyChange(key, null);
						}
					}

					@Override
					public void onHttpSuccess(PaymentSupportCurrency currency) {
						// A null result triggers no notification, so observers wait without a
						// value.
						if(currency != null) {
							synchronized(object) {
								notifyChange(key, FastJsonUtil.obj2json(currency));
                            }
						}
						
					}};
				paymentServer.querySupportCoin(source_component_id, app_product_service_id, callback.initDialog(paymentServer.getDialog()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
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
