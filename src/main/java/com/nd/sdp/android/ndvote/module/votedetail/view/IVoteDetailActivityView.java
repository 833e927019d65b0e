package com.nd.sdp.android.ndvote.module.votedetail.view;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

public interface IVoteDetailActivityView {
    void onGetVoteResult(boolean result, VoteInfo vote, String msg);

    void onDeleteResult(boolean result, String msg);

    void showProgress(String msg);

    void hideProgress();
}
