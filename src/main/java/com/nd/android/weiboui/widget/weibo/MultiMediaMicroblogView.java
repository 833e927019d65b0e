/*
 * Shows a non-forwarded microblog with its images and attachments. A MultiMediaViewHolder is
 * attached to the parent's dynamic area in onViewReady and bound to the outer microblog after the
 * parent's bind. setAttachments lets a caller pass the lists directly, and each item is tagged
 * with the post's visibility first.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;

import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weiboui.MultiMediaViewHolder;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.utils.common.JsonConverter2;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * 
 * 多媒体微博展示
 * 
 */
public class MultiMediaMicroblogView extends MicroblogView
{
    /** 日志显示 */
    private static final String TAG6 = MultiMediaMicroblogView.class.getSimpleName();

    /** 多媒体布局 */
    protected MultiMediaViewHolder mediaView;

    public MultiMediaMicroblogView(Context context, ViewConfig viewConfig)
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
        mediaView = new MultiMediaViewHolder(context, getDynamicRoot(), isDetail, viewConfig.requestCode);
    }

    /**
     * 
     * 设置附件信息
     * 
     */
    public void setAttachments(List<AttachInfo> attachmentList, List<AttachInfo> imageList)
    {
        // Each item gets the microblog's visibility converted to MicroblogVisibility, so microblog
        // must be set before any non-empty list is passed. Null lists are skipped here but are
        // still handed to the holder.
        if (attachmentList != null)
        {
            for (AttachInfo attchmentBean : attachmentList)
            {
                attchmentBean.setMicroblogVisibility(JsonConverter2.convert(microblog.getVisibility(), MicroblogVisibility.class));
            }
        }

        if (imageList != null)
        {
            for (AttachInfo imageBean : imageList)
            {
                imageBean.setMicroblogVisibility(JsonConverter2.convert(microblog.getVisibility(), MicroblogVisibility.class));
            }
        }

        // onViewReady must have run first, because mediaView is created there.
        mediaView.bindAttachments(attachmentList, imageList);
    }

    @Override
    protected void onBindExtra()
    {
        super.onBindExtra();
        mediaView.bind(microblog);
    }

}
