/*
 * Holds the store's wallet currency configuration. fetchData registers a WalletConfigObserver on
 * the payment component's currency provider under a JSON request key, and the configuration itself
 * is kept as a raw JSON string in PreferenceStore under "wallcurrencyconfig". getName, getPrefix
 * and getUnit re-read and re-parse that string on every call and scan its "currencies" array for a
 * matching code, so they reflect whatever setWallCurrencyConfig last stored. The singleton is
 * built when the class loads and takes the application context from AppFactory at that moment.
 */
package com.nd.android.store.businiss;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nd.android.store.core.PreferenceStore;
import com.nd.android.store.view.bean.WallCurrencyConfig;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.reflect.Type;
import java.util.List;

public class WalletConfigManager
{
    static final String TAG = WalletConfigManager.class.getName();
    private static WalletConfigManager ourInstance = new WalletConfigManager();
    private Context mContext;

    private WalletConfigManager()
    {
        mContext = AppFactory.instance().getApplicationContext();
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    public static WalletConfigManager getInstance()
    {
        return ourInstance;
    }

    /**
     * Builds the provider key as a one-property JSON object,
     * {"source_component_id":"com.nd.social.socialshop"}; addObserver and getString use this same
     * string, so they address the same entry.
     */
    private String getWalletRequestString()
    {
        JsonObject paymentJsonObject = new JsonObject();
        paymentJsonObject.addProperty("source_component_id", "com.nd.social.socialshop");
        return paymentJsonObject.toString();
    }

    public interface ConfigStatusCallBack
    {
        void onWalletConfigLoadComplete();
    }

    private void initWalletConfig(final ConfigStatusCallBack callBack)
    {
        IKvDataProvider kvDataProvider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:currency");
        if (kvDataProvider != null)
        {
            String requestKey = getWalletRequestString();
            Logger.i(TAG, "requestKey为：" + requestKey);
            // A null callBack, as passed by fetchData(), is handed to the observer unchanged; the
            // synchronous read below is only logged, not stored.
            kvDataProvider.addObserver(requestKey, new WalletConfigObserver(this, callBack, kvDataProvider));
            String walletInfo = kvDataProvider.getString(requestKey);
            Logger.i(TAG, "同步，钱包配置为：" + walletInfo);
        }
    }

    public void fetchData()
    {
        initWalletConfig(null);
    }

    public void fetchData(ConfigStatusCallBack callBack)
    {
        initWalletConfig(callBack);
    }

    /**
     * Returns the name of the first config whose code equals currencyCode, or an empty string when
     * nothing is stored or no code matches; getPrefix and getUnit follow the same rule.
     */
    public String getName(String currencyCode)
    {
        List<WallCurrencyConfig> wallCurrencyConfigList = getWallCurrencyConfigList();
        if (wallCurrencyConfigList == null)
        {
            return "";
        }
        for (WallCurrencyConfig config : wallCurrencyConfigList)
        {
            if (config.getCode().equals(currencyCode))
            {
                return config.getName();
            }
        }
        return "";
    }

    public String getPrefix(String currencyCode)
    {
        List<WallCurrencyConfig> wallCurrencyConfigList = getWallCurrencyConfigList();
        if (wallCurrencyConfigList == null)
        {
            return "";
        }
        for (WallCurrencyConfig config : wallCurrencyConfigList)
        {
            if (config.getCode().equals(currencyCode))
            {
                return config.getPrefix();
            }
        }
        return "";
    }

    public String getUnit(String currencyCode)
    {
        List<WallCurrencyConfig> wallCurrencyConfigList = getWallCurrencyConfigList();
        if (wallCurrencyConfigList == null)
        {
            return "";
        }
        for (WallCurrencyConfig config : wallCurrencyConfigList)
        {
            if (config.getCode().equals(currencyCode))
            {
                return config.getUnit();
            }
        }
        return "";
    }

    public List<WallCurrencyConfig> getWallCurrencyConfigList()
    {
        String resp = PreferenceStore.getInstance(mContext).getString("wallcurrencyconfig");
        // A missing or empty entry gives null, which the lookup methods turn into an empty string.
        if (TextUtils.isEmpty(resp))
        {
            return null;
        }
        // Expects a top-level object holding a "currencies" array, e.g.
        // {"currencies":[{...},{...}]}; a stored string that is not a JSON object makes the parser
        // or getAsJsonObject throw.
        JsonArray jsonArray = new JsonParser().parse(resp).getAsJsonObject().getAsJsonArray("currencies");
        Type listType = new CurrencyConfigListType(this).getType();
        return new Gson().fromJson(jsonArray, listType);
    }

    public void setWallCurrencyConfig(String walletConfigs)
    {
        PreferenceStore.getInstance(mContext).putString("wallcurrencyconfig", walletConfigs);
    }
}
