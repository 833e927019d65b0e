/*
 * Submits a user's chosen options for one vote through VoteManager and reports progress and
 * outcome back to an IVoteDoView. doVote shows a progress message, converts the chosen VoteItems
 * to option ids and calls the manager asynchronously. The callback hides progress, then either
 * broadcasts a delete event when the vote no longer exists and reports failure, or stores the
 * VoteResult on the VoteInfo given through setVoteInfo and reports success. Both outcomes also go
 * to VoteComponent.triggerDoVoteEvent.
 */
package com.nd.sdp.android.ndvote.module.voteoption.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.VoteComponent;
import com.nd.sdp.android.ndvote.module.DataCallback;
import com.nd.sdp.android.ndvote.module.VoteErrorHelper;
import com.nd.sdp.android.ndvote.module.VoteManager;
import com.nd.sdp.android.ndvote.module.voteevent.DeleteEvent;
import com.nd.sdp.android.ndvote.module.voteoption.view.IVoteDoView;
import com.nd.sdp.android.ndvote.util.ResourceUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VoteDoPresenter {

    private Context mContext;
    private IVoteDoView mView;
    private VoteManager mDataManager;
    private VoteInfo mVoteInfo;

    public VoteDoPresenter(Context context, IVoteDoView view) {
        this.mContext = context;
        this.mView = view;
        // Binds services on the shared VoteManager instance each time a presenter is created.
        mDataManager = VoteManager.getInstance().bindServices();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Must be called before a successful doVote result arrives, because the success path writes
     * the result into this object.
     */
    public void setVoteInfo(VoteInfo voteInfo) {
        this.mVoteInfo = voteInfo;
    }

    public void doVote(final String voteId, List<VoteItem> selItems) {
        // Returns silently, with no progress shown and no callback, when nothing is selected or
        // there is no view to report to.
        if (selItems == null || selItems.size() <= 0 || mView == null) {
            return;
        }

        this.mView.showProgress(ResourceUtils.getString(R.string.ndvote_do_vote_dovoting));
        List<Long> optionIds = new ArrayList<Long>();
        // Keeps the option ids in the same order as the selected items.
        for (int i = 0; i < selItems.size(); i++) {
            optionIds.add(selItems.get(i).getItemId());
        }
        mDataManager.doVote(voteId, optionIds, new DataCallback<VoteResult>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onResult(boolean isSuccess, VoteResult result, DaoException exception) {
                // Progress is hidden first on both paths, before any event or message is sent.
                mView.hideProgress();
                if (!isSuccess) {

                    //投票结果返回：内存、数据库中均无该投票信息
                    String code = VoteErrorHelper.getErrorCode(exception);
                    // Only this exact error code means the vote is gone, so the list is told to
                    // drop that entry; any other error just reports failure.
                    if (!TextUtils.isEmpty(code) && code.equals("VOTE/VOTEINFO_NOT_FOUND")) {
                        //通知投票列表页面删除相关条目
                        EventBus.getDefault().post(new DeleteEvent(voteId));
                    }

                    // The failure event carries no VoteInfo but does pass the error code, which
                    // may be empty.
                    VoteComponent.triggerDoVoteEvent(mContext, voteId, null, false, code);
                    mView.onDoVoteResult(false, voteId, null, VoteErrorHelper.getErrorMessage(exception));
                } else {
                    // Attaches the returned result to the held VoteInfo so the success event below
                    // carries the updated vote.
                    mVoteInfo.setResult(result);
                    VoteComponent.triggerDoVoteEvent(mContext, voteId, mVoteInfo, true, null);
                    mView.onDoVoteResult(true, voteId, result, ResourceUtils.getString(R.string.ndvote_do_vote_success));
                }
            }
        });
    }
}
