package com.nd.smartcan.appfactory.dataProvider.outInterface;

/**
 * The data providers of all components, by name.
 */
public interface IDataCenter {
    void addKvDataProvider(IKvDataProvider provider);

    IKvDataProvider getKvProvider(String providerName);
}
