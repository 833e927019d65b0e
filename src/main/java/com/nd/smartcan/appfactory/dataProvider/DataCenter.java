/*
 * Registry of key-value data providers by name, backed by a ConcurrentHashMap so providers can be
 * added and looked up from any thread.
 */
package com.nd.smartcan.appfactory.dataProvider;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the registered data providers; a provider replaces an earlier one of the same name.
 */
public class DataCenter implements IDataCenter {
    private final Map<String, IKvDataProvider> mProviders = new ConcurrentHashMap<>();

    @Override
    public void addKvDataProvider(IKvDataProvider provider) {
        // ConcurrentHashMap rejects null keys and values, so a null provider or one without a name
        // is skipped instead of throwing.
        if (provider != null && provider.getProviderName() != null) {
            mProviders.put(provider.getProviderName(), provider);
        }
    }

    @Override
    public IKvDataProvider getKvProvider(String providerName) {
        return providerName == null ? null : mProviders.get(providerName);
    }

    public void onDestroy() {
        // The map is emptied before the providers are destroyed, so a provider's onDestroy finds
        // no provider left in the center.
        List<IKvDataProvider> providers = new ArrayList<>(mProviders.values());
        mProviders.clear();
        for (IKvDataProvider provider : providers) {
            provider.onDestroy();
        }
    }
}
