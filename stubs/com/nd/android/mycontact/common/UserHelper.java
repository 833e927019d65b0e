package com.nd.android.mycontact.common;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.core.User;

/**
 * Stand-in for the contacts component's user helper: the name a user is shown by.
 */
public class UserHelper {
    /**
     * The user's nick name, else the uid; "" for no user.
     */
    public static String getUserDisplayName(User user) {
        if (user == null) {
            return "";
        }
        return TextUtils.isEmpty(user.getNickName()) ? String.valueOf(user.getUid()) : user.getNickName();
    }
}
