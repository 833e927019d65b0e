package com.nd.android.weiboui.business;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.PendingPostDao;

/**
 * The send state of the local copies of posts.
 */
public class LocalMicroblogManager {

    /**
     * The copy of the post for the scope failed, or is being sent again.
     */
    public static void updateSendState(MicroblogScope scope, long localCreateAt, boolean isFailToSend) {
        new PendingPostDao().updateSendState(localCreateAt, scope, isFailToSend);
    }
}
