/*
 * Shows the vote button or an already-voted note under a vote's options, and runs the vote when
 * the button is tapped. On a tap it asks the host listener for the current VoteInfo and selected
 * options, hands them to its own VoteDoPresenter, and acts as that presenter's IVoteDoView. The
 * presenter then drives showProgress and hideProgress on a loading dialog built once during init,
 * and finally onDoVoteResult. That callback shows a toast and passes the result on to the
 * listener, but only when the vote id matches the vote captured at tap time.
 */
package com.nd.sdp.android.ndvote.module.voteoption.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.VoteAnalytics;
import com.nd.sdp.android.ndvote.dialog.CircleLoadDialog;
import com.nd.sdp.android.ndvote.module.voteoption.presenter.VoteDoPresenter;
import com.nd.sdp.android.ndvote.util.ToastUtil2;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class VoteDoVoteStatusView extends LinearLayout implements IVoteDoView {
    private TextView voteBtnEx;
    private Button voteBtn;
    private Context context;

    /**
     * Supplies the vote and selection and receives results; without it a tap does nothing.
     */
    private OnDoVoteStatusViewListener mListener;
    private VoteDoPresenter mPresenter;
    /**
     * The vote captured at the last tap, used to match incoming results.
     */
    private VoteInfo mVoteInfo;

    private CircleLoadDialog mDialog = null;
    public VoteDoVoteStatusView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public VoteDoVoteStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Refreshes both this view's and the presenter's VoteInfo on every tap, so results apply to
     * the vote bound at tap time. An empty selection or empty vote id shows a toast instead of
     * submitting.
     */
    private void doVote() {
        if (mListener != null) {
            mVoteInfo = mListener.getVoteInfo();
            mPresenter.setVoteInfo(mVoteInfo);
            String voteId = mVoteInfo.getId();
            List<VoteItem> selItems = mListener.getSelectedOptions();

            if (selItems != null && selItems.size() > 0
                    && !TextUtils.isEmpty(voteId)) {
                mPresenter.doVote(voteId,selItems);
                // The analytics event is logged only for submissions that pass the checks above.
                VoteAnalytics.onToVoteClick(context);
            } else {
                ToastUtil2.showToast(context, R.string.ndvote_do_vote_uncheck_text);
            }
        }
    }

    private void init(Context context) {
        this.context = context;
        // The presenter is created before initView, so it exists before any tap can reach doVote.
        mPresenter = new VoteDoPresenter(context,this);
        initView();
    }

    private void initProgressDialog(){
        // Builds the dialog only once; it spans the full width, wraps its height and cannot be
        // cancelled by the user.
        if (null == mDialog){
            mDialog = new CircleLoadDialog.Builder()
                    .setDialogDimen(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
                    .setMessage(0)
                    .setCanceable(false)
                    .build(context);
        }
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.ndvote_vote_option_dovote_layout, this);
        voteBtn = (Button) findViewById(R.id.ndvote_dovote_btn);
        voteBtnEx = (TextView) findViewById(R.id.ndvote_dovote_status_text);
        voteBtn.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                doVote();
            }
        });

        // Called from initView so mDialog exists before showProgress can be called.
        initProgressDialog();
    }

    @Override
    public void hideProgress() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onDoVoteResult(boolean isSuccess, String voteId, VoteResult result, String errorMsg) {
        // The toast shows on every result; the presenter passes either the error message or the
        // success text as errorMsg.
        ToastUtil2.showToast(context, errorMsg);
        // Results for another vote id, or arriving before any tap, stop after the toast.
        if (!TextUtils.isEmpty(voteId) && mVoteInfo != null) {
            if (voteId.equals(mVoteInfo.getId())) {
                if (isSuccess){
                    mVoteInfo.setResult(result);
                }
                if (mListener != null) {
                    mListener.onDoVoteResult(isSuccess, mVoteInfo);
                }

            }
        }
    }

    public void setDoVoteListener(OnDoVoteStatusViewListener listener) {
        this.mListener = listener;
    }

    /**
     * When voted, the button is hidden and only the already-voted text remains; otherwise the
     * button and a prompt text show.
     */
    public void setVoted(boolean isVoted) {
        if (isVoted) {
            voteBtn.setVisibility(GONE);
            voteBtnEx.setText(R.string.ndvote_do_voted_already);
        } else {
            voteBtn.setVisibility(VISIBLE);
            voteBtnEx.setText(R.string.ndvote_do_vote_hit_text);
        }
    }

    @Override
    public void showProgress(String text) {
        mDialog.show(text);
    }

    /**
     * Implemented by the host card: it provides the current vote and selected options, and gets
     * the outcome with the updated VoteInfo.
     */
    public interface OnDoVoteStatusViewListener {
        List<VoteItem> getSelectedOptions();

        VoteInfo getVoteInfo();

        void onDoVoteResult(boolean isSuccess, VoteInfo newInfo);
    }

}
