package com.nd.android.weiboui;

import com.nd.android.weiboui.bean.MicroblogInfoExt;

import java.util.Map;

/**
 * What a post's spans lead to.
 */
public class MicroblogSpanHelper {

    /**
     * The uids of the users the post names with @.
     */
    public static Map<String, Long> getSpanInfo(MicroblogInfoExt microblog) {
        return microblog.getAtUsers();
    }
}
