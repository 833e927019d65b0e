/*
 * Extends the forwarded multimedia view with a VoteViewHolder, so the root microblog shows both
 * its media and its vote block. Both holders attach to the same cached forward area. Each bind
 * runs after the parent chain, so media is bound before the vote block.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;

import com.nd.android.weiboui.VoteViewHolder;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 
 * 转发完整微博展示类
 * 
 */
public class ForwardWholeMicroblogView extends ForwardMultiMediaMicroblogView
{
    /** 日志显示TAG */
    private static final String TAG5 = ForwardWholeMicroblogView.class.getSimpleName();

    /** 完整微博展示 */
    private VoteViewHolder wholeView;

    public ForwardWholeMicroblogView(Context context, ViewConfig viewConfig)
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
        wholeView = new VoteViewHolder(context, getForwardDynamicRoot());
    }

    @Override
    protected void onBindExtra()
    {
        super.onBindExtra();
        wholeView.bind(microblogInfo);
    }

}
