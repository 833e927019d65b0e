package com.nd.sdp.android.ndvote;

import com.nd.sdp.android.ndvotesdk.UserHelper;

public class UserSession {

    /**
     * The signed-in user's uid, 0 when nobody is signed in.
     */
    public static long getCurrentUid() {
        return UserHelper.getUid();
    }
}
