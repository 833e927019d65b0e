/*
 * Praise-notice variant for a liked microblog that carries a link. It keeps PraiseMicroblogView's
 * header and text and adds a link block to the forward area.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;

import com.nd.android.weiboui.LinkViewHolder;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 
 * 赞链接转发微博展示类
 * 
 */
public class PraiseLinkMicroblogView extends PraiseMicroblogView
{

    /** 日志显示TAG */
    private static final String TAG8 = PraiseLinkMicroblogView.class.getSimpleName();

    /** 转发微博中链接模块展示容器 */
    private LinkViewHolder linkView;

    public PraiseLinkMicroblogView(Context context, ViewConfig viewConfig)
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
        // This is bound after the parent chain has set microblogInfo from the interaction. If the
        // blog is lost, the holder receives null.
        linkView.bind(microblogInfo);
    }

}
