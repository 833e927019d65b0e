package com.nd.android.mycontact.common;

import com.nd.smartcan.accountclient.core.User;

/**
 * Stand-in for the vendor contact library's user helper: the name a user is shown by.
 */
public class UserHelper {

    /**
     * The user's nick name; "" for no user.
     */
    public static String getUserDisplayName(User user) {
        return user == null || user.getNickName() == null ? "" : user.getNickName();
    }
}
