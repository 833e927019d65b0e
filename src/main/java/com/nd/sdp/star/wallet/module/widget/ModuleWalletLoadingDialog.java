/*
 * A title-less dialog whose only content is a ProgressBar.
 */
package com.nd.sdp.star.wallet.module.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The wallet's loading dialog: a spinner while a request runs.
 */
public class ModuleWalletLoadingDialog extends Dialog {

    public ModuleWalletLoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(getContext()));
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
    }
}
