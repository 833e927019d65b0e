/*
 * Reads the signed-in user's id and guest status from the account client's UCManager through
 * static methods; the lazily created singleton instance holds no state of its own.
 */
package com.nd.sdp.android.ndvotesdk;

import com.nd.smartcan.accountclient.UCManager;

public class UserHelper {

    public UserHelper() {
    }

    public static UserHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns 0 when there is no current user or it has no user record, otherwise that user's uid.
     */
    public static long getUid() {
        if (UCManager.getInstance().getCurrentUser() == null
                || UCManager.getInstance().getCurrentUser().getUser() == null) {
            return 0;
        }
        return UCManager.getInstance().getCurrentUser().getUser().getUid();
    }

    public static boolean isGuestMode() {
        return UCManager.getInstance().isGuest();
    }

    private static class SingletonHolder {
        public static final UserHelper INSTANCE = new UserHelper();
    }
}
