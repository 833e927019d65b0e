/*
 * List row for votes in progress: the constructors inflate the in-progress row layout into the row
 * and keep its VoteView, setVoteInfo forwards each VoteInfo to that view, and getView returns the
 * row itself so the adapter can tag and reuse it.
 */
package com.nd.sdp.android.ndvote.module.votelist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 进行中的Item视图View
 *
 */
public class ItemVotingView extends LinearLayout implements VoteViewProxy {

    private Context mContext;

    private VoteView mVoteView;

    /**
     * 进行中的Item视图View
     * @param context 上下文环境
     */
    public ItemVotingView(Context context) {
        // Delegates to the two-argument constructor with no attributes, so init runs once
        // whichever constructor is used.
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 进行中的Item视图View
     * @param context 上下文环境
     * @param attrs 参数
     */
    public ItemVotingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        mContext = context;

        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.ndvote_vote_list_voting_item, this, true);

        // Must run after the inflate above, because before that the lookup finds nothing and
        // setVoteInfo would have no view to call.
        mVoteView = (VoteView)findViewById(R.id.item_voting_view);
    }

    @Override
    public void setVoteInfo(VoteInfo info) {
        mVoteView.setVoteInfo(info);
    }

    @Override
    public View getView() {
        return this;
    }
}
