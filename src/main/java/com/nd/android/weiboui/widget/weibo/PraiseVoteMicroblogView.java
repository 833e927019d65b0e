/*
 * Praise-notice variant that adds a vote block for the praised microblog to the shared forward
 * area. The block is created after the parent's views exist and is bound after the parent has set
 * microblogInfo or the lost-blog text.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;

import com.nd.android.weiboui.VoteViewHolder;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 
 * 转赞投票显示
 * 
 */
public class PraiseVoteMicroblogView extends PraiseMicroblogView
{

    /** 日志显示TAG */
    private static final String TAG10 = PraiseVoteMicroblogView.class.getSimpleName();

    /** 投票布局 */
    private VoteViewHolder voteView;

    public PraiseVoteMicroblogView(Context context, ViewConfig viewConfig)
    {
        super(context, viewConfig);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onViewReady()
    {
        super.onViewReady();
        voteView = new VoteViewHolder(context, getForwardDynamicRoot());
    }

    @Override
    protected void onBindExtra()
    {
        super.onBindExtra();
        voteView.bind(microblogInfo);
    }
}
