package com.nd.ele.android.exp.data.util;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;

/**
 * The signed-in user of the sign-in SDK.
 */
public class UcManagerUtil {

    /**
     * The signed-in user's id, null when nobody is signed in.
     */
    public static String getUserId() {
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        return user == null ? null : String.valueOf(user.getUser().getUid());
    }
}
