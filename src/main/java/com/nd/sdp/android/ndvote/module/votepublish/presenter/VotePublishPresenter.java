/*
 * Publishes a new vote through the VoteManager singleton and reports progress and outcome to an
 * attached view. publishVote needs both a vote and a view, shows progress, and then waits for the
 * asynchronous callback. The callback checks the view for null each time, because detachView may
 * clear it while the request is in flight. On success, a PublishEvent is posted on the default
 * EventBus and the component's publish trigger runs, whether or not a view is still attached.
 */
package com.nd.sdp.android.ndvote.module.votepublish.presenter;

import android.content.Context;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.VoteComponent;
import com.nd.sdp.android.ndvote.module.DataCallback;
import com.nd.sdp.android.ndvote.module.VoteErrorHelper;
import com.nd.sdp.android.ndvote.module.VoteManager;
import com.nd.sdp.android.ndvote.module.voteevent.PublishEvent;
import com.nd.sdp.android.ndvote.module.votepublish.view.IVotePublishView;
import com.nd.sdp.android.ndvote.util.ResourceUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.smartcan.frame.exception.DaoException;

import de.greenrobot.event.EventBus;

/**
 * 创建投票代理器
 *
 */
public class VotePublishPresenter {

    private IVotePublishView mView;
    private VoteManager mVoteManager;   // 投票管理
    private Context mContext;

    /**
     * 构造
     * @param context 上下文
     * @param votePublishView 创建投票视图
     */
    public VotePublishPresenter(Context context, IVotePublishView votePublishView) {
        mContext = context;
        mView = votePublishView;
        // Takes the shared VoteManager instance after bindServices.
        mVoteManager = VoteManager.getInstance().bindServices();
    }

    /**
     * 释放视图
     */
    public void detachView() {
        // Clearing the reference stops later callbacks from touching a view that is gone, and it
        // makes further publishVote calls return at once.
        mView = null;
    }

    /**
     * 提交投票
     * @param voteInfo
     */
    public void publishVote(VoteInfo voteInfo){
        if (voteInfo == null || mView == null) {
            return;
        }

        // 显示等待视图
        mView.showProgress();

        mVoteManager.publishVote(voteInfo, new DataCallback<VoteInfo>() {
            @Override
            public void onResult(boolean isSuccess, VoteInfo voteInfo, DaoException error) {
                // 关闭等待视图
                if (mView != null) {
                    mView.hideProgress();
                }

                // The message is computed from the error before the success check.
                String err = VoteErrorHelper.getErrorMessage(error);

                if (!isSuccess) {
                    if (mView != null) {
                        mView.onFail(err);
                    }
                } else {
                    // These notifications run on success even when mView is null, so other
                    // listeners still learn of the new vote after the screen detaches.
                    EventBus.getDefault().post(new PublishEvent(voteInfo));
                    VoteComponent.triggerPublishVoteEvent(mContext, voteInfo);
                    if (mView != null) {
                        mView.onSuccess(ResourceUtils.getString(R.string.ndvote_publish_tip_cretate_success));
                    }
                }
            }
        });
    }
}
