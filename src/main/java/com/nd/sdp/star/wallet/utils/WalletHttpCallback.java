package com.nd.sdp.star.wallet.utils;

import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.wallet.module.widget.ModuleWalletLoadingDialog;

/**
 * The answer of a wallet request on the main thread: the loading dialog, when one is given, is
 * closed first.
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
