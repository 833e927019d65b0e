/*
 * Exposes the wallet to JavaScript under the name "sdp.wallet". queryEmoneyBalance finds the
 * provider named "com.nd.sdp.component.wallet:coin" and adds an observer on the key
 * "emoneybalance". It then calls getInt with that key and passes the notified value back through
 * context.success.
 */
package com.nd.sdp.star.wallet.provider;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * Starwallet 纯js方式对外提供
 *
 */
public class WalletJsModule implements IJsModule {
	public static final String WALLET_JS_NAME = "sdp.wallet";

	@Override
	public String getEntryName() {
		return WALLET_JS_NAME;
	}
	
	/**
	 * 闪币信息
	 */
	@JsMethod(sync = false)
	public void queryEmoneyBalance(final INativeContext context, JSONObject obj){
        IKvDataProvider emoneyDataProvider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.wallet:coin");
        // The observer is added before getInt runs, so a notification raised during that call is
        // still received.
        emoneyDataProvider.addObserver("emoneybalance", new IKvDataObserver() {
            
            @Override
            public void onChange(KvDataProviderBase base, String key, String value) {
                // The observer removes itself so each JS call is answered once; a failed query
                // passes null to success.
                base.removeObserver(key, this);
                context.success(value);
            }
        });
        // The return value is ignored; the answer comes only through the observer.
        emoneyDataProvider.getInt("emoneybalance");
	}

}
