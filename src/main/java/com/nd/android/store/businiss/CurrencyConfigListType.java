package com.nd.android.store.businiss;

import com.google.gson.reflect.TypeToken;
import com.nd.android.store.view.bean.WallCurrencyConfig;

import java.util.List;

/**
 * The type of the stored currency list, for Gson.
 */
class CurrencyConfigListType extends TypeToken<List<WallCurrencyConfig>> {
    final WalletConfigManager manager;

    CurrencyConfigListType(WalletConfigManager manager) {
        this.manager = manager;
    }
}
