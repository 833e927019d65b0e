/*
 * Waits for one answer from the payment provider: it unsubscribes, stores the config text when
 * there is any, then signals completion either way.
 */
package com.nd.android.store.businiss;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

/**
 * Stores the currency config the payment provider answers, then tells the callback; an empty
 * answer keeps the stored config.
 */
class WalletConfigObserver implements IKvDataObserver {
    final WalletConfigManager manager;
    final WalletConfigManager.ConfigStatusCallBack callBack;
    final IKvDataProvider provider;

    WalletConfigObserver(WalletConfigManager manager, WalletConfigManager.ConfigStatusCallBack callBack, IKvDataProvider provider) {
        this.manager = manager;
        this.callBack = callBack;
        this.provider = provider;
    }

    @Override
    public void onChange(KvDataProviderBase dataProvider, String key, String value) {
        provider.removeObserver(key, this);
        // A null or empty answer leaves the earlier stored config in place, yet the callback still
        // fires.
        if (value != null && !value.isEmpty()) {
            manager.setWallCurrencyConfig(value);
        }
        // The callback is optional; without one, the config is just stored.
        if (callBack != null) {
            callBack.onWalletConfigLoadComplete();
        }
    }
}
