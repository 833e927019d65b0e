package com.nd.sdp.android.ndvote.module.votelist.view;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

import java.util.List;

public interface IVoteListView {
    void onLoadComplete(boolean result, List<VoteInfo> list, String hint);
}
