/*
 * An immutable record, filled once by the constructor and only read afterwards.
 */
package com.nd.android.weiboui.bean;

import java.io.Serializable;

/**
 * Someone's praise of a post: who (uid, user), when (ms) and the post.
 */
public class MicroblogInterActionExt implements Serializable {
    private final long uid;
    private final MicroblogUser user;
    private final long lTimestamp;
    private final MicroblogInfoExt microblogInfoExt;

    public MicroblogInterActionExt(MicroblogUser user, long lTimestamp, MicroblogInfoExt microblogInfoExt) {
        // The uid is copied from the user here, so a null user throws at construction, and getUid
        // returns this copy rather than asking the user again.
        this.uid = user.getUid();
        this.user = user;
        this.lTimestamp = lTimestamp;
        this.microblogInfoExt = microblogInfoExt;
    }

    public long getUid() {
        return uid;
    }

    public MicroblogUser getUser() {
        return user;
    }

    public long getLTimestamp() {
        return lTimestamp;
    }

    public MicroblogInfoExt getMicroblogInfoExt() {
        return microblogInfoExt;
    }
}
