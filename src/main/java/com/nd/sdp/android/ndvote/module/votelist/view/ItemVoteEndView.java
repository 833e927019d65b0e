/*
 * List row for ended votes: it inflates its row layout into itself, keeps the inner VoteView and
 * forwards each VoteInfo to it, while getView returns the row itself so the adapter can tag and
 * reuse it.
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
 * 已结束的Item视图View
 *
 */
public class ItemVoteEndView extends LinearLayout implements VoteViewProxy {

    private Context mContext;

    private VoteView mVoteView;

    public ItemVoteEndView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ItemVoteEndView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        mContext = context;

        initView();
    }

    private void initView() {
        // Attaching to this (true) makes the inflated layout a child of this row, so findViewById
        // below can find the VoteView.
        LayoutInflater.from(mContext).inflate(R.layout.ndvote_vote_list_votend_item, this, true);

        mVoteView = (VoteView)findViewById(R.id.item_vote_end_view);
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
