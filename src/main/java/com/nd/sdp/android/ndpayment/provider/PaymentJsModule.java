/*
 * Exposes four asynchronous JS methods under the entry name "sdp.payment". Each method looks up a
 * payment provider by name from the AppFactory data center and registers an observer on the
 * request key. It then calls getString, so the provider's later notifyChange reaches that observer
 * and completes the JS call with context.success. The observer is added before getString so it is
 * already in place when the provider notifies; the key string passed to both must be identical.
 */
package com.nd.sdp.android.ndpayment.provider;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * 此类用于JS调用方法。
 * 
 *
 */
public class PaymentJsModule implements IJsModule {

	private static final String PAYMENT_JS_NAME = "sdp.payment";

	public String getEntryName() {
		return PAYMENT_JS_NAME;
	}

	/**
	 * The whole JSON object is the provider key; only a null argument fails immediately. A failed
	 * channel query still arrives through success, because the provider then sends {"data":[]}.
	 */
	@JsMethod(sync = false)
	public void getPaymentChannel(final INativeContext context, JSONObject json) {
		IKvDataProvider getPaymentChannelProvider = AppFactory
				.instance().getDataCenter()
				.getKvProvider("com.nd.sdp.component.payment:support_payment_channel");
		if (json == null) {
			context.fail("");
		} else {
			getPaymentChannelProvider.addObserver(json.toString(),
					new IKvDataObserver() {

						@Override
						public void onChange(KvDataProviderBase kvDataProvider,
								String key, String value) {
							// The observer removes itself on the first change, so each JS call
							// completes at most once even if the key is notified again.
							kvDataProvider.removeObserver(key, this);
							context.success(value);
						}

					});
			getPaymentChannelProvider.getString(json.toString());
		}

	}

	@JsMethod(sync = false)
	public void getPointBalance(final INativeContext context, JSONObject json) {
		IKvDataProvider queryPointBlanceProvider = AppFactory
				.instance().getDataCenter()
				.getKvProvider("com.nd.sdp.component.payment:coin");
		String point_key = json == null ? "" : json.optString("point_key");
		if (TextUtils.isEmpty(point_key)) {
			context.fail("");
		} else {
			queryPointBlanceProvider.addObserver(point_key,
					new IKvDataObserver() {

						@Override
						public void onChange(KvDataProviderBase kvDataProvider,
								String key, String value) {
							kvDataProvider.removeObserver(key, this);
							context.success(value);
						}

					});
			queryPointBlanceProvider.getString(point_key);
		}
	}

	/**
	 * A non-null argument always yields non-empty text, even "{}" for an empty object, so only a
	 * null argument fails here.
	 */
	@JsMethod(sync = false)
	public void getCoinExchange(final INativeContext context, JSONObject json) {
		IKvDataProvider queryCoinExchangeProvider = AppFactory
				.instance().getDataCenter()
				.getKvProvider("com.nd.sdp.component.payment:exchange");
		String exchangeJson = json == null ? "" : json.toString();
		if (TextUtils.isEmpty(exchangeJson)) {
			context.fail("");

		} else {
			queryCoinExchangeProvider.addObserver(exchangeJson,
					new IKvDataObserver() {

						@Override
						public void onChange(KvDataProviderBase kvDataProvider,
								String key, String value) {
							kvDataProvider.removeObserver(key, this);
							context.success(value);
						}
					});
			queryCoinExchangeProvider.getString(exchangeJson);
		}
	}

	/**
	 * Only source_component_id is sent, so the provider takes its bare-id branch and queries with
	 * an empty product service id; a missing id fails with the empty string.
	 */
	@JsMethod(sync = false)
	public void getCoinUnit(final INativeContext context, JSONObject json) {
		IKvDataProvider queryCoinUnityProvider = AppFactory
				.instance().getDataCenter()
				.getKvProvider("com.nd.sdp.component.payment:currency");
		String unitUrl = json == null ? "" : json.optString("source_component_id");
		if (TextUtils.isEmpty(unitUrl)) {
			context.fail(unitUrl);

		} else {
			queryCoinUnityProvider.addObserver(unitUrl, new IKvDataObserver() {

				@Override
				public void onChange(KvDataProviderBase kvDataProvider,
						String key, String value) {
					kvDataProvider.removeObserver(key, this);
					context.success(value);
				}

			});
			queryCoinUnityProvider.getString(unitUrl);
		}
	}
}
