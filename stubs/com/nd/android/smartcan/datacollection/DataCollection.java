package com.nd.android.smartcan.datacollection;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the vendor's analytics SDK: performance marks go to the log.
 */
public class DataCollection {

    public static void stopMethodTracing(Context context, String tag, String name, String value) {
        Log.d(tag, name + "=" + value);
    }
}
