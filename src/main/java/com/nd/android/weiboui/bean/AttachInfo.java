package com.nd.android.weiboui.bean;

import com.nd.android.weibo.bean.microblog.MicroBlogCipher;
import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weiboui.utils.common.JsonConverter2;

import java.io.Serializable;

/**
 * A medium of a post: a local file to upload, or a stored one (its dentry id), and whether it is
 * secret (shown under the secret cover to those who have not unlocked the post).
 */
public class AttachInfo implements Serializable {
    private String uri;
    private boolean needSecretCover;
    private MicroblogVisibility microblogVisibility;

    public AttachInfo(String uri, boolean needSecretCover) {
        this.uri = uri;
        this.needSecretCover = needSecretCover;
    }

    public String getUri() {
        return uri;
    }

    public boolean isNeedSecretCover() {
        return needSecretCover;
    }

    public MicroblogVisibility getMicroblogVisibility() {
        return microblogVisibility;
    }

    public void setMicroblogVisibility(MicroblogVisibility microblogVisibility) {
        this.microblogVisibility = microblogVisibility;
    }

    /**
     * The post's cipher, read from its JSON; null when it has none.
     */
    public static MicroBlogCipher getMicroBlogCipher(MicroblogInfoExt microblog) {
        return JsonConverter2.fromJson(microblog.getMicroBlogCipher(), MicroBlogCipher.class);
    }
}
