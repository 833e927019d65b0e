/*
 * Serves the user's virtual-currency balance and its display name as a key-value provider.
 * getString ignores its key: it copies the name from GlobalVariables into the shared static
 * WalletConstants.ND_EMONEY_NAME and returns it. getInt starts a server query, publishes the
 * balance through notifyChange under the caller's key, and returns whatever balance was cached
 * before. The other getters return null, and the update methods do nothing.
 */
package com.nd.sdp.star.wallet.provider;

import android.content.Context;

import com.nd.sdp.star.wallet.module.cmd.ModuleWalletServerInf;
import com.nd.sdp.star.wallet.module.cmd.cmdimpl.ModuleWalletServerInfImpl;
import com.nd.sdp.star.wallet.module.entity.QueryEmoneyBalanceOldResultInfo;
import com.nd.sdp.star.wallet.utils.GlobalVariables;
import com.nd.sdp.star.wallet.utils.WalletConstants;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.List;
import java.util.Map;

public class WalletCoinDataProvider extends KvDataProviderBase {
	private static final String PROVIDER_NAME = "com.nd.sdp.component.wallet:coin";
	private Context mContext = null;
	/**
	 * Holds the balance from the last successful query. It stays null until a query succeeds.
	 */
	private Integer emoneyNum = null;
	
	public WalletCoinDataProvider(Context context){
		this.mContext = context;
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
	public String getString(String key) {
		// This overwrites a static field that other code can read.
		WalletConstants.ND_EMONEY_NAME = GlobalVariables.getInstance(mContext).getWallet_emoney_name();
		return WalletConstants.ND_EMONEY_NAME;
	}

	@Override
	public Integer getInt(final String key) throws NumberFormatException {
		ModuleWalletServerInf mModuleWalletServerInf = new ModuleWalletServerInfImpl(this.mContext, false);
		// The callback is given the server object's dialog through initDialog before it is handed
		// to queryEmoneyOld.
		mModuleWalletServerInf.queryEmoneyOld(new WalletHttpCallback<QueryEmoneyBalanceOldResultInfo>(){

			@Override
			public void onHttpFail(Exception ex) {
				// On failure, observers of the key receive null.
				notifyChange(key,null);
			}

			@Override
			public void onHttpSuccess(QueryEmoneyBalanceOldResultInfo obj) {
				// A null result sends no notification, so observers of the key get no answer.
				if (obj != null){
					emoneyNum = obj.getEmoney();
					notifyChange(key, String.valueOf(emoneyNum));
				}
			}
		}.initDialog(mModuleWalletServerInf.getDialog()));
		// This returns the field as it stands when the call returns: null before any success,
		// otherwise the previously stored balance.
		return emoneyNum;
	}

	@Override
	public Long getLong(String key) throws NumberFormatException {
		return null;
	}

	@Override
	public Float getFloat(String key) throws NumberFormatException {
		return null;
	}

	@Override
	public void upDate(String key, String value) {
		
	}

	@Override
	public void upDate(Map<String, String> kv) {
		
	}

}
