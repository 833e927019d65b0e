/*
 * Extends the praise multimedia view with a vote block, so the praised microblog shows both media
 * and vote in one forward area. Each onViewReady and onBindExtra calls its parent first, so media
 * is handled before the vote block.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;

import com.nd.android.weiboui.VoteViewHolder;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 
 * 转赞相关微博展示类
 * 
 */
public class PraiseWholeMicroblogView extends PraiseMultiMediaMicroblogView
{
    /** 日志显示TAG */
    private static final String TAG11 = PraiseWholeMicroblogView.class.getSimpleName();

    /** 完整微博展示 */
    private VoteViewHolder wholeView;

    public PraiseWholeMicroblogView(Context context, ViewConfig viewConfig)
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
