package com.nd.sdp.module.improc;

import android.app.Application;
import android.content.Context;

/**
 * Replacement of the vendor's IM process helper: the IM SDK's second process is the app's
 * process named "<package>:im".
 */
public class ImProcUtils {

    public static boolean isCurProcBelongToIMSecondProc(Context context) {
        return (context.getPackageName() + ":im").equals(Application.getProcessName());
    }
}
