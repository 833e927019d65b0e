/*
 * Dismisses a dialog when it is not null, even if it is not showing.
 */
package com.nd.social.crush.util;

import android.app.Dialog;

public class DialogUtils {
    public static void dismissSafely(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
