package com.nd.android.weiboui.business;

/**
 * The log tag of the follow checks.
 */
public class FriendshipUserManager {
    public static final String TAG = "FriendshipUserManager";
}
