package com.nd.sdp.star.wallet.utils;

import com.nd.sdp.android.ndpayment.util.AESService;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletGetDynamicKeyResultInfo;
import com.nd.sdp.star.wallet.module.widget.ModuleWalletLoadingDialog;

/**
 * The answer of a wallet request on the main thread: the loading dialog, when one is given, is
 * closed first. The dynamic key arrives encrypted, as the payment's requests get it from the same
 * wallet server, and is handed on plain (null when it cannot be decrypted).
 */
public abstract class WalletHttpCallback<T> extends StarCallBack<T> {
    private ModuleWalletLoadingDialog mDialog;

    public abstract void onHttpSuccess(T data);

    public abstract void onHttpFail(Exception e);

    public WalletHttpCallback<T> initDialog(ModuleWalletLoadingDialog dialog) {
        mDialog = dialog;
        return this;
    }

    @Override
    public void onSuccess(T data) {
        dismiss();
        if (data instanceof ModuleWalletGetDynamicKeyResultInfo) {
            ModuleWalletGetDynamicKeyResultInfo key = (ModuleWalletGetDynamicKeyResultInfo) data;
            try {
                key.setKey(AESService.decrypt(key.getKey(), AESService.getKey(16)));
            } catch (Exception e) {
                key.setKey(null);
            }
        }
        onHttpSuccess(data);
    }

    @Override
    public void onFail(Exception e) {
        dismiss();
        onHttpFail(e);
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
