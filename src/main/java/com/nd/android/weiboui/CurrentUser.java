package com.nd.android.weiboui;

import android.text.TextUtils;

import com.nd.android.weiboui.bean.MicroblogUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;

/**
 * The signed-in user as the weibo module shows it.
 */
public class CurrentUser {

    /**
     * The user's nick name, "" for none.
     */
    public static String getUserName(User user) {
        return TextUtils.isEmpty(user.getNickName()) ? "" : user.getNickName();
    }

    /**
     * The signed-in user as an author; null when nobody is signed in.
     */
    public static MicroblogUser getUser() {
        com.nd.smartcan.accountclient.CurrentUser current = UCManager.getInstance().getCurrentUser();
        return current == null ? null : new MicroblogUser(current.getUser().getUid(), getUserName(current.getUser()));
    }
}
