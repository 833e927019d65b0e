/*
 * Loading dialog whose constructors all end in init, which sets the same loading layout and stops
 * touches outside the dialog from dismissing it; the one-argument constructor chains to the themed
 * one with the library's loading style.
 */
package com.nd.sdp.android.ndpayment.widget;

import android.app.Dialog;
import android.content.Context;

import com.nd.sdp.android.ndpayment.R;

/**
 * 通用加载dialog
 */
public class PaymentLoadingDialog extends Dialog {
    public PaymentLoadingDialog(Context context) {
        this(context, R.style.PaymentLoadingDialog);
    }

    public PaymentLoadingDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * Uses Dialog's default theme rather than the loading style, but still gets the loading layout
     * from init.
     */
    protected PaymentLoadingDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        setContentView(R.layout.payment_common_loading_layout);
        setCanceledOnTouchOutside(false);
    }
}
