package com.nd.sdp.android.ndvote.module.voteevent;

/**
 * A vote is gone (deleted, or not found by the server).
 */
public class DeleteEvent extends BaseEvent {
    private final String voteId;

    public DeleteEvent(String voteId) {
        this.voteId = voteId;
    }

    public String getVoteId() {
        return voteId;
    }
}
