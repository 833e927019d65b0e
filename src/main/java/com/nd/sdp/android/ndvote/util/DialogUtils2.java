package com.nd.sdp.android.ndvote.util;

import android.app.Dialog;

public class DialogUtils2 {

    /**
     * Dismisses the dialog when it shows; null is ignored.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
