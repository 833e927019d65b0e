/*
 * Reads a JSON request body, takes its "payment_channel" field, queries the wallet server for
 * virtual-currency balances and publishes the answer through notifyChange. Each result is sent
 * under the raw body as a key, and also under the channel when one was given. getString never
 * returns data itself; it always returns null, so callers must observe the provider's keys to get
 * results. The numeric getters return null and both upDate methods do nothing.
 */
package com.nd.sdp.star.wallet.provider;

import android.content.Context;

import com.nd.sdp.star.wallet.module.cmd.cmdimpl.ModuleWalletServerInfImpl;
import com.nd.sdp.star.wallet.module.entity.EmoneyBalanceItem;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletQueryEmoneyBalanceResultInfo;
import com.nd.sdp.star.wallet.utils.FastJsonUtil;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 查询某一支付渠道的虚拟币余额，或者查询所有支持渠道的虚拟币余额
 *
 */
public class QueryCoioBalanceAndUnitProvider extends KvDataProviderBase {

    public static final String PROVIDERNAME = "com.nd.sdp.component.payment:CurrencyBalance";
    private Context mContext = null;

    public QueryCoioBalanceAndUnitProvider(Context context) {
        this.mContext = context;
    }

    @Override
    public String getProviderName() {
        return PROVIDERNAME;
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        return null;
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
    public void upDate(Map<String, String> data) {
    }

    @Override
    public List<String> getProviderFilter() {
        return null;
    }

    @Override
    public String getString(final String body) {

        // A null body ends the call at once, with no server request and no notification.
        if(body==null)return null;
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject=new JSONObject(body);
            // optString gives "" when the field is absent, and that empty value selects the
            // all-channels branch below.
            final String channel=jsonObject.optString("payment_channel");

            ModuleWalletServerInfImpl moduleWalletServerInf=new ModuleWalletServerInfImpl(this.mContext,false);
            moduleWalletServerInf.queryEmoney(new WalletHttpCallback<ModuleWalletQueryEmoneyBalanceResultInfo>(){

                @Override
                public void onHttpFail(Exception ex)
                {
                    ex.printStackTrace();
                    // On failure, observers of both the channel key and the body key receive null.
                    notifyChange(channel,null);
                    notifyChange(body,null);
                }

                @Override
                public void onHttpSuccess(ModuleWalletQueryEmoneyBalanceResultInfo moduleWalletQueryEmoneyBalanceResultInfo)
                {
                    EmoneyBalanceItem[] emoneyBalanceItems=moduleWalletQueryEmoneyBalanceResultInfo.getItems();

                    // For example, the body {"payment_channel":"X"} sends the first item whose
                    // getCode() equals "X", serialized to JSON, under the key "X" and under the
                    // whole body string. If no item matches, no notification is sent at all.
                    if(!"".equals(channel)){
                        for (int i=0;i<emoneyBalanceItems.length;i++){
                            if(channel.equals(emoneyBalanceItems[i].getCode())){
                                notifyChange(channel,FastJsonUtil.obj2json(emoneyBalanceItems[i]));
                                notifyChange(body,FastJsonUtil.obj2json(emoneyBalanceItems[i]));
                                // Stopping at the first match means items with duplicate codes
                                // produce only one notification.
                                break;
                            }
                        }
                    }else{//如果渠道为空，则查询所有渠道的余额
                        // The whole item array is serialized and sent only under the body key,
                        // because the channel key is empty here.
                        notifyChange(body,FastJsonUtil.obj2json(emoneyBalanceItems));
                    }

                }
            });

        } catch (JSONException e) {
            // Malformed JSON is only printed, so no request is made and observers get no
            // notification.
            e.printStackTrace();
        }
        // This is reached on every path, including after a successful request has been started;
        // results come only through the callback.
        return null;
    }
}
