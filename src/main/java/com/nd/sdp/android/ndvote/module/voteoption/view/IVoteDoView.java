package com.nd.sdp.android.ndvote.module.voteoption.view;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;

public interface IVoteDoView {
    void showProgress(String text);

    void hideProgress();

    void onDoVoteResult(boolean isSuccess, String voteId, VoteResult result, String msg);
}
