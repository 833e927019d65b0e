package com.nd.sdp.android.ndvote.module.votepublish.view;

public interface IVotePublishView {
    void showProgress();

    void hideProgress();

    void onFail(String msg);

    void onSuccess(String msg);
}
