package com.nd.sdp.star.wallet.module.userinterface;

/**
 * The payment setting page's step to confirm a changed password-free setting.
 */
public interface IWalletPaymentSettingCallBack {
    void onSettingExemptPwd();
}
