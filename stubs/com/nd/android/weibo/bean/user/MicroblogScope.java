package com.nd.android.weibo.bean.user;

import java.io.Serializable;

/**
 * Replacement of the weibo SDK's scope of a post: where it is published (id and type) and an
 * extension the scope's owner gives.
 */
public class MicroblogScope implements Serializable {
    public String scopeId;
    public int scopeType;
    public String scopeExtend;

    public MicroblogScope() {
    }

    public MicroblogScope(String scopeId, int scopeType) {
        this.scopeId = scopeId;
        this.scopeType = scopeType;
    }
}
