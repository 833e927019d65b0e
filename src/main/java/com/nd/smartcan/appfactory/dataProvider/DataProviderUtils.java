package com.nd.smartcan.appfactory.dataProvider;

import java.util.List;

/**
 * Checks of the data providers' arguments.
 */
public class DataProviderUtils {

    /**
     * A provider needs a name to be found in the data center.
     */
    public static void checkParamValid(String providerName, List providerFilter) {
        if (providerName == null || providerName.isEmpty()) {
            throw new IllegalArgumentException("a data provider needs a name");
        }
    }
}
