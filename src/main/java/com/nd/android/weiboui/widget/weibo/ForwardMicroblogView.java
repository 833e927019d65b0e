/*
 * Base view for a forwarded microblog: MicroblogView draws the outer post, and the original (root)
 * microblog is drawn in a nested container. onViewReady looks up the root's text views and puts a
 * click listener on the forward container. onBindExtra takes the root blog either from
 * setRooMicroblog or, when the root status is non-zero, from microblog itself, then binds its text
 * and secret state. A click on the container opens the root's detail page if MicroblogInfoHelper
 * reports it available. Subclasses add blocks to the ViewStub area returned by
 * getForwardDynamicRoot.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.nd.android.weiboui.ComposeHelper;
import com.nd.android.weiboui.Logger2;
import com.nd.android.weiboui.MicroblogInfoHelper;
import com.nd.android.weiboui.R;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.widget.ProTextView;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 
 * 转发微博显示类
 * 
 */
public class ForwardMicroblogView extends MicroblogView
{
    /** 日志显示TAG */
    private static final String TAG2 = ForwardMicroblogView.class.getSimpleName();

    /** 转发微博布局容器实例 */
    private View forwardDynamicView;

    /** 微博信息 */
    protected MicroblogInfoExt microblogInfo;

    /** 根微博内容模块显示控件 */
    protected MicroblogTextContentView textContentView;

    /** 转发微博内容控件 */
    protected ProTextView contentText;

    /** 是否需要展示转发的内容，有些详情不展示转发内容 */
    protected boolean isNeedShowForward = true;

    public ForwardMicroblogView(Context context, ViewConfig viewConfig)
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
        textContentView = (MicroblogTextContentView) getForwardContainer().findViewById(R.id.view_textcontent_forward);
        // contentText is the protv_content child inside the nested forward text view, so the
        // root's text goes there and not into the outer post's text.
        contentText = (ProTextView) textContentView.findViewById(R.id.protv_content);
        getForwardContainer().findViewById(R.id.llForwardContainer).setOnClickListener(this);
        contentText.setMovementMethod(ProTextView.ClickableMovementMethod.getInstance());
    }

    @Override
    protected void onBindExtra()
    {
        super.onBindExtra();

        // The root is derived only when none was set. A value from setRooMicroblog is kept and is
        // not replaced on later binds.
        if (microblogInfo == null && microblog != null && microblog.getRootStatus() != 0)
        {
            microblogInfo = MicroblogInfoHelper.getRootMicroblog(microblog);
        }

        if (microblogInfo != null)
        {
            bindContent(microblogInfo, isNeedShowForward, contentText);
            bindSecretContent(microblogInfo, textContentView);
        }
        else
        {
            Logger2.d(TAG2, "updateContentViewStub 根微博为空");
        }
    }

    protected void initViews()
    {
        if (MicroblogInfoHelper.isAvailable(microblogInfo))
        {
            ComposeHelper.openMicroblogDetail(context, microblogInfo, false, false, viewConfig.forceCloseSelectCircle);
        }
    }

    /**
     * 
     * 获取转发布局容器
     * 
     */
    public final View getForwardDynamicRoot()
    {
        if (forwardDynamicView == null)
        {
            // A ViewStub removes itself from the hierarchy once inflated, so a second findViewById
            // on its id would return null. Caching the inflated view lets every subclass layer
            // call this and share one container.
            forwardDynamicView = ((ViewStub) findViewById(R.id.vsForwardContent)).inflate();
        }
        return forwardDynamicView;
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.llForwardContainer)
        {
            // 点击转发
            initViews();
        }
        else
        {
            super.onClick(view);
        }
    }

    @Override
    public void setRooMicroblog(MicroblogInfoExt microblogInfo)
    {
        super.setRooMicroblog(microblogInfo);
        this.microblogInfo = microblogInfo;
    }

}
