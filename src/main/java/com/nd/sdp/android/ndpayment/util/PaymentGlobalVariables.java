package com.nd.sdp.android.ndpayment.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The payment settings of the signed-in session (switches, user, wallet host, environment, the
 * wallet's coin name), kept in the app's preferences by save().
 */
public class PaymentGlobalVariables {
    private static final String PREFERENCES = "ndpayment_global_variables";
    private static PaymentGlobalVariables sInstance;

    private final Context mApplication;
    private final SharedPreferences mPreferences;
    private boolean alipayOpen;
    private boolean wechatPayOpen;
    private boolean fzfOpen;
    private String mComid;
    private long mUserid;
    private String mWalletHost;
    private int mCurrentEvnKey;
    private String wallet_emoney_name;

    private PaymentGlobalVariables(Context context) {
        mApplication = context.getApplicationContext();
        mPreferences = mApplication.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        alipayOpen = mPreferences.getBoolean("alipay_open", false);
        wechatPayOpen = mPreferences.getBoolean("wechatpay_open", false);
        fzfOpen = mPreferences.getBoolean("fzf_open", false);
        mComid = mPreferences.getString("component_id", null);
        mUserid = mPreferences.getLong("user_id", -1);
        mWalletHost = mPreferences.getString("wallet_host", null);
        mCurrentEvnKey = mPreferences.getInt("env", 0);
        wallet_emoney_name = mPreferences.getString("wallet_emoney_name", null);
    }

    /**
     * One instance for the application of the context.
     */
    public static synchronized PaymentGlobalVariables getInstance(Context context) {
        if (sInstance == null || sInstance.mApplication != context.getApplicationContext()) {
            sInstance = new PaymentGlobalVariables(context);
        }
        return sInstance;
    }

    public void save() {
        mPreferences.edit().putBoolean("alipay_open", alipayOpen).putBoolean("wechatpay_open", wechatPayOpen)
                .putBoolean("fzf_open", fzfOpen).putString("component_id", mComid).putLong("user_id", mUserid)
                .putString("wallet_host", mWalletHost).putInt("env", mCurrentEvnKey)
                .putString("wallet_emoney_name", wallet_emoney_name).apply();
    }

    public boolean isAlipayOpen() {
        return alipayOpen;
    }

    public void setAlipayOpen(boolean alipayOpen) {
        this.alipayOpen = alipayOpen;
    }

    public boolean isWechatPayOpen() {
        return wechatPayOpen;
    }

    public void setWechatPayOpen(boolean wechatPayOpen) {
        this.wechatPayOpen = wechatPayOpen;
    }

    public boolean isFzfOpen() {
        return fzfOpen;
    }

    public void setFzfOpen(boolean fzfOpen) {
        this.fzfOpen = fzfOpen;
    }

    public void setmComid(String mComid) {
        this.mComid = mComid;
    }

    public long getmUserid() {
        return mUserid;
    }

    public void setmUserid(long mUserid) {
        this.mUserid = mUserid;
    }

    public String getmWalletHost() {
        return mWalletHost;
    }

    public void setmWalletHost(String mWalletHost) {
        this.mWalletHost = mWalletHost;
    }

    public void setmCurrentEvnKey(int mCurrentEvnKey) {
        this.mCurrentEvnKey = mCurrentEvnKey;
    }

    public void setWallet_emoney_name(String wallet_emoney_name) {
        this.wallet_emoney_name = wallet_emoney_name;
    }
}
