/*
 * Key-value data provider that answers string lookups with reward statistics from the trade SDK's
 * query service; the numeric getters always return null and updates are ignored, so it is
 * read-only.
 */
package com.nd.android.playingreward.view.query;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.dataProvider.DataProviderUtils;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.TradeSdkManager;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RewardDataProvider extends KvDataProviderBase {
    private String providerName = null;
    private ArrayList providerFilter = null;

    public RewardDataProvider(String providerName, List providerFilter) {
        // Parameter checking is left to DataProviderUtils; the filter list is copied so later
        // changes to the caller's list do not affect this provider.
        DataProviderUtils.checkParamValid(providerName, providerFilter);
        this.providerName = providerName;
        if (providerFilter != null)
            this.providerFilter = new ArrayList(providerFilter);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getProviderName() {
        return providerName;
    }

    @Override
    public List getProviderFilter() {
        // Hands out a shallow clone so callers cannot alter the stored filter; returns null when
        // none was given.
        return providerFilter != null ? (ArrayList) providerFilter.clone() : null;
    }

    @Override
    public String getString(String key) {
        String rewardInfo;
        try {
            // Each call is a fresh query with the key passed through as the statistics key under
            // the "award" configuration; nothing is cached.
            rewardInfo = TradeSdkManager.getInstance().getQueryService().queryStatistics(new TradeConfigParam(
                    "award"), key);
        } catch (DaoException e) {
            // A DaoException is logged and read as no value, so callers see null rather than an
            // exception.
            rewardInfo = null;
            Logger.e("RewardProvider", e.getMessage());
        }

        return rewardInfo;
    }

    @Override
    public Integer getInt(String key) {
        return null;
    }

    @Override
    public Float getFloat(String key) {
        return null;
    }

    @Override
    public Long getLong(String key) {
        return null;
    }

    @Override
    public void upDate(String key, String value) {
    }

    @Override
    public void upDate(Map pairs) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (providerFilter != null)
            providerFilter.clear();
    }
}
