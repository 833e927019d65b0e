/*
 * Holds the wallet's settings in one process-wide instance. The first getInstance loads every
 * value from a private SharedPreferences file. The getters and setters work only on the in-memory
 * copy, so a setter's value is lost at process end unless save() is called afterwards. save()
 * writes all the fields back under the same keys the constructor reads, so the next load returns
 * them.
 */
package com.nd.sdp.star.wallet.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The wallet's settings of the signed-in user and of the component, kept in memory and saved to
 * the preferences by save().
 */
public class GlobalVariables {
    /**
     * Name of the preferences file; every key read in the constructor must match the key that
     * save() writes.
     */
    private static final String PREFERENCES = "module_wallet_global_variables";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static GlobalVariables sInstance;
    private final SharedPreferences mPreferences;
    private String wallet_emoney_name;
    private String wallet_rmb_name;
    private String mLoginOrgName;
    private String mOrgId;
    private String mProtocolUrl;
    private long mUserid;
    private String mWalletComId;
    private String mWalletHost;
    private boolean alipayOpen;
    private boolean wechatPayOpen;
    private boolean channelRmbOpen;

    private GlobalVariables(Context context) {
        // Uses the application context, so the preferences held here are not tied to the Context
        // passed in, which may be an activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        wallet_emoney_name = mPreferences.getString("wallet_emoney_name", null);
        wallet_rmb_name = mPreferences.getString("wallet_rmb_name", null);
        // The org name and org id default to the empty string, while the other text settings
        // default to null.
        mLoginOrgName = mPreferences.getString("login_org_name", "");
        mOrgId = mPreferences.getString("org_id", "");
        mProtocolUrl = mPreferences.getString("protocol_url", null);
        // -1 stands for "no user saved yet"; the three pay flags below default to off.
        mUserid = mPreferences.getLong("user_id", -1);
        mWalletComId = mPreferences.getString("wallet_com_id", null);
        mWalletHost = mPreferences.getString("wallet_host", null);
        alipayOpen = mPreferences.getBoolean("alipay_open", false);
        wechatPayOpen = mPreferences.getBoolean("wechat_pay_open", false);
        channelRmbOpen = mPreferences.getBoolean("channel_rmb_open", false);
    }

    /**
     * Synchronized, so two threads calling this at the same time still build only one instance;
     * once it exists, the context argument is ignored.
     */
    public static synchronized GlobalVariables getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GlobalVariables(context);
        }
        return sInstance;
    }

    public void save() {
        // apply() updates the preferences in memory at once and writes them to disk in the
        // background without reporting failure. A null string is stored as a removal, so it loads
        // back as null.
        mPreferences.edit().putString("wallet_emoney_name", wallet_emoney_name).putString("wallet_rmb_name", wallet_rmb_name)
                .putString("login_org_name", mLoginOrgName).putString("org_id", mOrgId).putString("protocol_url", mProtocolUrl)
                .putLong("user_id", mUserid).putString("wallet_com_id", mWalletComId).putString("wallet_host", mWalletHost)
                .putBoolean("alipay_open", alipayOpen).putBoolean("wechat_pay_open", wechatPayOpen)
                .putBoolean("channel_rmb_open", channelRmbOpen).apply();
    }

    public String getWallet_emoney_name() {
        return wallet_emoney_name;
    }

    public void setWallet_emoney_name(String name) {
        wallet_emoney_name = name;
    }

    public String getWallet_rmb_name() {
        return wallet_rmb_name;
    }

    public void setWallet_rmb_name(String name) {
        wallet_rmb_name = name;
    }

    public String getmLoginOrgName() {
        return mLoginOrgName;
    }

    public void setmLoginOrgName(String loginOrgName) {
        mLoginOrgName = loginOrgName;
    }

    public String getmOrgId() {
        return mOrgId;
    }

    public void setmOrgId(String orgId) {
        mOrgId = orgId;
    }

    public String getmProtocolUrl() {
        return mProtocolUrl;
    }

    public void setmProtocolUrl(String protocolUrl) {
        mProtocolUrl = protocolUrl;
    }

    public long getmUserid() {
        return mUserid;
    }

    /**
     * Like every setter here, this changes only memory until save() runs.
     */
    public void setmUserid(long userid) {
        mUserid = userid;
    }

    public String getmWalletComId() {
        return mWalletComId;
    }

    public void setmWalletComId(String walletComId) {
        mWalletComId = walletComId;
    }

    public String getmWalletHost() {
        return mWalletHost;
    }

    public void setmWalletHost(String walletHost) {
        mWalletHost = walletHost;
    }

    public boolean isAlipayOpen() {
        return alipayOpen;
    }

    public void setAlipayOpen(boolean open) {
        alipayOpen = open;
    }

    public boolean isWechatPayOpen() {
        return wechatPayOpen;
    }

    public void setWechatPayOpen(boolean open) {
        wechatPayOpen = open;
    }

    public boolean isChannelRmbOpen() {
        return channelRmbOpen;
    }

    public void setChannelRmbOpen(boolean open) {
        channelRmbOpen = open;
    }
}
