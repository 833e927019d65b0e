package com.nd.sdp.android.ndvote.module.voteevent;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

/**
 * A vote was published.
 */
public class PublishEvent extends BaseEvent {
    private final VoteInfo info;

    public PublishEvent(VoteInfo info) {
        this.info = info;
    }

    public VoteInfo getInfo() {
        return info;
    }
}
