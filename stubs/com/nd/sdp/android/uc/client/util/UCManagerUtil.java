package com.nd.sdp.android.uc.client.util;

import com.nd.smartcan.accountclient.UCManager;

/**
 * Stand-in for the sign-in SDK's helper: whether a user is signed in.
 */
public final class UCManagerUtil {

    private UCManagerUtil() {
    }

    public static boolean isUserLogin() {
        return UCManager.getInstance().getCurrentUser() != null;
    }
}
