package com.nd.smartcan.appfactory.dataProvider.outInterface;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

/**
 * Hears the changes of one key of a data provider.
 */
public interface IKvDataObserver {
    void onChange(KvDataProviderBase provider, String key, String value);
}
