/*
 * Adds a multimedia block for the root microblog's images and attachments to the shared forward
 * area of ForwardMicroblogView. The block is created after the parent's views are ready and bound
 * after the parent has resolved microblogInfo.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;

import com.nd.android.weiboui.MultiMediaViewHolder;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 
 * 
 * 转发多媒体显示
 * 
 */
public class ForwardMultiMediaMicroblogView extends ForwardMicroblogView
{
    /** 日志显示TAG */
    private static final String TAG4 = ForwardMultiMediaMicroblogView.class.getSimpleName();

    /** 多媒体显示视图 */
    protected MultiMediaViewHolder multiMediaView;

    public ForwardMultiMediaMicroblogView(Context context, ViewConfig viewConfig)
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
        // isDetail and the config's requestCode are passed to the holder unchanged.
        multiMediaView = new MultiMediaViewHolder(context, getForwardDynamicRoot(), isDetail, viewConfig.requestCode);
    }

    @Override
    protected void onBindExtra()
    {
        super.onBindExtra();
        multiMediaView.bind(microblogInfo);
    }
}
