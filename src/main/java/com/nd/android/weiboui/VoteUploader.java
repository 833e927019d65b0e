package com.nd.android.weiboui;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.service.impl.VoteService;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Publishes the vote of a post in the vote service, through the vote SDK.
 */
public class VoteUploader {
    private static final VoteUploader instance = new VoteUploader();

    public static VoteUploader getInstance() {
        return instance;
    }

    /**
     * The id of the published vote.
     */
    public String uploadVote(VoteInfo voteInfo) throws DaoException {
        VoteInfo vote = VoteService.getInstance().publishVote(voteInfo);
        return vote == null ? null : vote.getId();
    }
}
