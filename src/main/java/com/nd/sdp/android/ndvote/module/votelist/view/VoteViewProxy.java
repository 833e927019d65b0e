package com.nd.sdp.android.ndvote.module.votelist.view;

import android.view.View;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

/**
 * A row of the vote list.
 */
public interface VoteViewProxy {
    void setVoteInfo(VoteInfo info);

    View getView();
}
