package com.nd.android.weiboui.widget.weibo;

import android.content.Context;

import com.nd.android.weiboui.VoteViewHolder;

/**
 * A post with media and a vote: the vote sits below the media, in the same block.
 */
public class WholeMicroblogView extends MultiMediaMicroblogView {
    private VoteViewHolder voteView;

    public WholeMicroblogView(Context context, ViewConfig viewConfig) {
        super(context, viewConfig);
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        voteView = new VoteViewHolder(context, getDynamicRoot());
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();
        voteView.bind(microblog);
    }
}
