package com.nd.social.crush.c;

import android.app.Dialog;

public class DialogUtils2 {
    public static void dismissSafely(Dialog dialog) {
        // A null dialog is ignored. A non-null one is always dismissed.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
