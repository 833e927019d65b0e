/*
 * Connects the vote detail screen to the vote data layer. It loads one vote and deletes one vote
 * through the shared VoteManager, shows and hides progress on the attached view around each
 * request, and passes results back through the view's callbacks. The view is held until detachView
 * clears it. Callbacks that arrive after that skip all view updates, while a finished deletion
 * still broadcasts its event and notifies the component.
 */
package com.nd.sdp.android.ndvote.module.votedetail.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.VoteComponent;
import com.nd.sdp.android.ndvote.module.DataCallback;
import com.nd.sdp.android.ndvote.module.VoteErrorHelper;
import com.nd.sdp.android.ndvote.module.VoteManager;
import com.nd.sdp.android.ndvote.module.votedetail.view.IVoteDetailActivityView;
import com.nd.sdp.android.ndvote.module.voteevent.DeleteEvent;
import com.nd.sdp.android.ndvote.util.ResourceUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.smartcan.frame.exception.DaoException;

import de.greenrobot.event.EventBus;

public class VoteDetailPresenter {
    private Context mContext;
    private IVoteDetailActivityView mView;
    private VoteManager mVoteModel;

    public VoteDetailPresenter(Context context, IVoteDetailActivityView view) {
        mContext = context;
        mView = view;
        // Each presenter binds the services on the shared VoteManager instance when it is built.
        mVoteModel = VoteManager.getInstance().bindServices();
    }

    public void detachView() {
        // Clearing the view lets the async callbacks below return early or skip their view calls
        // once the screen is gone.
        mView = null;
    }

    public void loadVote(String voteId) {
        // An empty id reports failure at once with no vote and no message, and no request is made
        // or progress shown.
        if (TextUtils.isEmpty(voteId)) {
            mView.onGetVoteResult(false, null, null);
        } else {
            mView.showProgress(ResourceUtils.getString(R.string.ndvote_detail_loading));
            mVoteModel.getVoteInfo(voteId, new DataCallback<VoteInfo>() {
                @Override public void onResult(boolean result, VoteInfo voteInfo, DaoException e) {
                    if (mView == null) {
                        return;
                    }
                    mView.hideProgress();
                    if (!result) {
                        // On failure the message is taken from the DaoException, and the vote
                        // passed on is whatever the callback returned.
                        mView.onGetVoteResult(false, voteInfo,
                                VoteErrorHelper.getErrorMessage(e));
                    } else {
                        mView.onGetVoteResult(true, voteInfo, null);
                    }
                }
            });
        }
    }

    public void deleteVote(final String voteId) {
        if (!TextUtils.isEmpty(voteId) && mView != null) {
            mView.showProgress(ResourceUtils.getString(R.string.ndvote_detail_deleting));

            mVoteModel.deleteVoteAsync(voteId, new DataCallback<Boolean>() {
                @Override public void onResult(boolean success, Boolean result, DaoException e) {
                    if (mView != null) {
                        mView.hideProgress();
                    }
                    if (!success) {// Fail to delete vote
                        // A failed delete whose code is the not-found code still posts a
                        // DeleteEvent, so other screens drop a vote the server no longer has. The
                        // empty check keeps a missing code from matching.
                        String errorCode = VoteErrorHelper.getErrorCode(e);
                        if (!TextUtils.isEmpty(errorCode) && errorCode.equals(
                                "VOTE/VOTEINFO_NOT_FOUND")) {
                            EventBus.getDefault().post(new DeleteEvent(voteId));
                        }
                        // The component event fires on both outcomes and uses only the context, so
                        // it runs even after the view has been detached.
                        VoteComponent.triggerDeleteVoteEvent(mContext, voteId, false, errorCode);
                        if (mView != null) {
                            mView.onDeleteResult(false, VoteErrorHelper.getErrorMessage(e));
                        }
                    } else { // Success
                        EventBus.getDefault().post(new DeleteEvent(voteId));
                        VoteComponent.triggerDeleteVoteEvent(mContext, voteId, true, null);
                        if (mView != null) {
                            mView.onDeleteResult(true,
                                    ResourceUtils.getString(R.string.ndvote_detail_delete_success));
                        }
                    }
                }
            });
        }
    }
}
