/*
 * Shows a forwarded microblog whose original carries a link. It keeps the forward layout from the
 * parent class and adds a link block to the lazily inflated forward area.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;

import com.nd.android.weiboui.LinkViewHolder;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 
 * 转发连接微博展示类
 * 
 */
public class ForwardLinkMicroblogView extends ForwardMicroblogView
{
    /** 日志打印TAG */
    private static final String TAG3 = ForwardLinkMicroblogView.class.getSimpleName();

    /** 链接视图 */
    private LinkViewHolder linkView;

    public ForwardLinkMicroblogView(Context context, ViewConfig viewConfig)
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
        linkView = new LinkViewHolder(context, getForwardDynamicRoot());
    }

    @Override
    protected void onBindExtra()
    {
        super.onBindExtra();
        // This runs after super.onBindExtra, which fills microblogInfo from the microblog's root
        // when needed. The link block therefore gets the root blog, or null if none was found.
        linkView.bind(microblogInfo);
    }
}
