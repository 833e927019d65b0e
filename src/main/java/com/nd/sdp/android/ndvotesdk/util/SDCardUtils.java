/*
 * Reports whether external storage is in the "mounted" state and returns its directory path only
 * when it is.
 */
package com.nd.sdp.android.ndvotesdk.util;

import android.os.Environment;

import com.nd.sdp.imapp.fix.Hack;

import java.io.File;

public class SDCardUtils {

    public SDCardUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static boolean isSdCardExist() {
        return Environment.getExternalStorageState().equals("mounted");
    }

    public static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = isSdCardExist();
        if(sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }

        // Gives "" rather than null when storage is not mounted.
        return sdDir != null?sdDir.toString():"";
    }
}
