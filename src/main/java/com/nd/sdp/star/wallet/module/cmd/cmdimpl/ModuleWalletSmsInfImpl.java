/*
 * Adds the two bound-mobile calls to the wallet server operations. It reuses
 * ModuleWalletServerInfImpl's WALLET base, get, post and getDialog. Through the one-argument
 * parent constructor, the loading dialog is on by default and exists only for an Activity context.
 */
package com.nd.sdp.star.wallet.module.cmd.cmdimpl;

import android.content.Context;

import com.nd.sdp.star.wallet.module.cmd.ModuleWalletSmsInf;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletGetBindMobileSmsCodeRequestBean;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletGetUserMobileResult;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;

/**
 * The wallet server's operations on the bound mobile, with its loading dialog.
 */
public class ModuleWalletSmsInfImpl extends ModuleWalletServerInfImpl implements ModuleWalletSmsInf {

    public ModuleWalletSmsInfImpl(Context context) {
        super(context);
    }

    /**
     * GET of the mobile path with no params.
     */
    @Override
    public void getUserMobile(WalletHttpCallback<ModuleWalletGetUserMobileResult> callback) {
        get(WALLET + "mobile", null, ModuleWalletGetUserMobileResult.class, callback);
    }

    @Override
    public void getBindMobileSmsCode(ModuleWalletGetBindMobileSmsCodeRequestBean bean, WalletHttpCallback<Void> callback) {
        // The bean's op_type goes in the POST body; the reply type is Void.
        post(WALLET + "mobile/smses", null, bean, Void.class, callback);
    }
}
