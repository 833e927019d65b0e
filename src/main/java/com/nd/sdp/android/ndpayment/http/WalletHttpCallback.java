/*
 * Turns the success and failure callbacks of StarCallBack into onHttpSuccess and onHttpFail for
 * subclasses. On either path it first dismisses an optional loading dialog. Callers build an
 * anonymous subclass and chain initDialog onto it before passing it to a request, so the dialog is
 * set by the time a result arrives. A GetDynamicKeyResultInfo result has its key replaced with the
 * AES-decrypted key before the subclass sees it.
 */
package com.nd.sdp.android.ndpayment.http;

import android.content.Context;

import com.nd.sdp.android.ndpayment.entity.GetDynamicKeyResultInfo;
import com.nd.sdp.android.ndpayment.util.AESService;
import com.nd.sdp.android.ndpayment.widget.PaymentLoadingDialog;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.star.starmodule.dao.StarCallBack;

import java.io.UnsupportedEncodingException;

public abstract class WalletHttpCallback<T> extends StarCallBack<T> {
    /**
     * Stays null when initDialog is never called or is given null; in that case nothing is
     * dismissed.
     */
    private PaymentLoadingDialog dialog = null;
    private Context mContext = null;

    public WalletHttpCallback() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public abstract void onHttpFail(Exception exception);

    public abstract void onHttpSuccess(T data);

    /**
     * Returns this so the call can be chained onto the anonymous-subclass expression that is
     * handed to a request.
     */
    public WalletHttpCallback<T> initDialog(PaymentLoadingDialog progressDialog) {
        this.dialog = progressDialog;
        if (progressDialog != null) {
            this.mContext = progressDialog.getContext();
        }
        return this;
    }

    public void onSuccess(T data) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        if (data instanceof GetDynamicKeyResultInfo) {
            String temp = null;
            try {
                // If decryption throws, temp stays null and the key is overwritten with null
                // rather than kept encrypted.
                temp = AESService.decrypt(((GetDynamicKeyResultInfo) data).getKey(), AESService.getKey(16));
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((GetDynamicKeyResultInfo) data).setKey(temp);
        }
        onHttpSuccess(data);
    }

    public void onFail(Exception e) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        onHttpFail(e);
    }
}
