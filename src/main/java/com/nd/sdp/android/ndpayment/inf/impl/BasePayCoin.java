/*
 * Common base for coin payments. pay checks the cert map with a new DataValidation and calls the
 * subclass's payCert only when the check passes; otherwise it throws IllegalArgumentException.
 */
package com.nd.sdp.android.ndpayment.inf.impl;

import com.nd.sdp.android.ndpayment.inf.PayCoinInf;
import com.nd.sdp.android.ndpayment.inf.ValidationInf;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public abstract class BasePayCoin implements PayCoinInf {
    protected ValidationInf validation = null;

    public BasePayCoin() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public abstract void payCert(MapScriptable<String, Object> mapScriptable);

    public void pay(MapScriptable<String, Object> payParams) {
        this.validation = new DataValidation();
        if (this.validation.isCertValid(payParams)) {
            payCert(payParams);
            return;
        }
        throw new IllegalArgumentException("the paycert is invalid");
    }

    /**
     * Shows the cause's message when there is a cause, otherwise the exception's own message if it
     * has one. A null exception, or one with neither a cause nor a message, shows nothing.
     */
    public static void showExceptionMessage(Exception exception) {
        if (exception == null) {
            return;
        }
        if (exception.getCause() != null) {
            ToastUtil.show(exception.getCause().getMessage());
        } else if (exception.getMessage() != null) {
            ToastUtil.show(exception.getMessage());
        }
    }
}
