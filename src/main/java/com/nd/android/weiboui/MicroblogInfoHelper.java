package com.nd.android.weiboui;

import com.nd.android.weiboui.bean.MicroblogInfoExt;

/**
 * The post a repost forwards.
 */
public class MicroblogInfoHelper {

    /**
     * The forwarded post; null when it is deleted.
     */
    public static MicroblogInfoExt getRootMicroblog(MicroblogInfoExt microblog) {
        return microblog.getMicroblogRootExt();
    }

    /**
     * Whether the post is there to open.
     */
    public static boolean isAvailable(MicroblogInfoExt microblog) {
        return microblog != null && microblog.getMid() != 0;
    }
}
