package com.nd.sdp.android.ele.timer.core;

/**
 * Stand-in for the vendor's e-learning timer SDK, whose clock follows the server's: this program's
 * server runs on the same machine, so the clock is the device's.
 */
public final class ServerTimeUtils {

    private ServerTimeUtils() {
    }

    public static long getServerTimeMillis() {
        return System.currentTimeMillis();
    }
}
