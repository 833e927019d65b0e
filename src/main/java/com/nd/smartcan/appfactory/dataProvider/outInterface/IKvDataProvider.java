package com.nd.smartcan.appfactory.dataProvider.outInterface;

import java.util.List;
import java.util.Map;

/**
 * A key-value data provider that a component registers in the data center for the others.
 */
public interface IKvDataProvider {
    String getProviderName();

    List<String> getProviderFilter();

    String getString(String key);

    Integer getInt(String key) throws NumberFormatException;

    Long getLong(String key) throws NumberFormatException;

    Float getFloat(String key) throws NumberFormatException;

    void upDate(String key, String value);

    void upDate(Map<String, String> map);

    void addObserver(String key, IKvDataObserver observer);

    void removeObserver(String key, IKvDataObserver observer);

    void onDestroy();
}
