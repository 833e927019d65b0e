package com.nd.sdp.star.wallet.module.cmd;

import com.nd.sdp.star.wallet.module.entity.ModuleWalletGetBindMobileSmsCodeRequestBean;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletGetUserMobileResult;
import com.nd.sdp.star.wallet.module.widget.ModuleWalletLoadingDialog;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;

/**
 * The wallet's operations on the user's bound mobile.
 */
public interface ModuleWalletSmsInf {

    void getUserMobile(WalletHttpCallback<ModuleWalletGetUserMobileResult> callback);

    /**
     * Sends an SMS code of the kind to the bound mobile.
     */
    void getBindMobileSmsCode(ModuleWalletGetBindMobileSmsCodeRequestBean bean, WalletHttpCallback<Void> callback);

    ModuleWalletLoadingDialog getDialog();
}
