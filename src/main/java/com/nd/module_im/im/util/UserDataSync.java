package com.nd.module_im.im.util;

import android.util.Log;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

import nd.sdp.android.im.sdk.friend.impl.MyFriendsImpl;

import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Fetches the users of the friend list from the users service into the user cache, off the
 * caller's thread, so that their names show at once.
 */
public final class UserDataSync {
    private static final String TAG = "UserDataSync";
    private static final UserDataSync sInstance = new UserDataSync();

    private UserDataSync() {
    }

    public static UserDataSync getInstance() {
        return sInstance;
    }

    public void sync() {
        final List<Long> friends = MyFriendsImpl.getInstance().getFriends();
        Schedulers.io().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                for (long uid : friends) {
                    try {
                        UCManager.getInstance().getUserById(uid, null, true);
                    } catch (DaoException e) {
                        Log.w(TAG, "user " + uid + " not fetched: " + e.getMessage());
                    }
                }
            }
        });
    }
}
