package com.nd.android.weiboui.business;

import com.nd.android.weiboui.bean.PostParam;

/**
 * The text that goes out with a post or comment.
 */
public enum PrivacyManager {
    INSTANCE;

    /**
     * The post's text; "" for none.
     */
    public String filterMicroblogATContent(PostParam postParam) {
        return postParam.getContent() == null ? "" : postParam.getContent();
    }

    public String filterCommentATContent(PostParam postParam) {
        return filterMicroblogATContent(postParam);
    }
}
