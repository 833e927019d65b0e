/*
 * Shows a praise interaction as a post: the header shows who praised and when, the body shows a
 * fixed praise message, and the forward area shows the praised microblog. setMicroblogInterAction
 * stores the interaction, takes its microblog as the root, turns off forward content and rebinds.
 * updateHeader, onClick and setRooMicroblog read interAction without a null check, so it must be
 * set before any of them run.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nd.android.weiboui.ComposeHelper;
import com.nd.android.weiboui.ComposeIconProvider;
import com.nd.android.weiboui.R;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInterActionExt;
import com.nd.android.weiboui.bean.MicroblogUser;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 
 * 转赞微博显示类
 * 
 */
public class PraiseMicroblogView extends ForwardMicroblogView implements MicroblogViewActions.Listener
{
    /** 日志显示TAG */
    private static final String TAG7 = PraiseMicroblogView.class.getSimpleName();

    public PraiseMicroblogView(Context context, ViewConfig viewConfig)
    {
        super(context, viewConfig);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    /**
     * 
     * 更新转赞交互信息
     * 
     */
    @Override
    public void setMicroblogInterAction(MicroblogInterActionExt interAction)
    {
        this.interAction = interAction;
        if (this.interAction != null)
        {
            // The override below ignores this argument and reads the root from interAction again.
            // The root and isNeedShowForward are both set before bindData, and onBindExtra reads
            // both.
            setRooMicroblog(this.interAction.getMicroblogInfoExt());
            isNeedShowForward = false;
            bindData();
        }
    }

    @Override
    protected void onBindExtra()
    {
        super.onBindExtra();
        if (microblogInfo == null)
        {
            // If the praised blog is absent, the nested text shows the lost-blog string instead of
            // being left empty.
            contentText.setText(R.string.weibo_has_lost);
        }
    }

    @Override
    protected final void updateHeader()
    {
        long uid = interAction.getUid();
        ContentServiceAvatarManager.displayAvatar(uid, avatar);
        if (viewConfig.isCanClickAvatar)
        {
            avatar.setOnClickListener(this);
        }

        String nickName = "";
        MicroblogUser user = interAction.getUser();
        if (user != null && !TextUtils.isEmpty(user.getNickname()))
        {
            nickName = user.getNickname();
        }
        else
        {
            // This falls back to the numeric id: for example, uid 10086 with no nickname shows
            // "10086".
            nickName = "" + uid;
        }
        nameView.setText(nickName);
        timeView.setText(ComposeIconProvider.formatTime(context, interAction.getLTimestamp()));

        // The delete and source views are always hidden in this header.
        deleteView.setVisibility(View.GONE);
        fromView.setVisibility(View.GONE);
    }

    @Override
    protected final void updateContent()
    {
        textContent.contentText.setText(R.string.weibo_praise_your_weibo);
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.ivAvatar)
        {
            // This opens the page of the user who gave the praise, taken from interAction, not the
            // page of the blog's author.
            ComposeHelper.openUserPage(context, interAction.getUid());
        }
        else
        {
            super.onClick(view);
        }
    }

    @Override
    public void setRooMicroblog(MicroblogInfoExt microblogInfo)
    {
        this.microblogInfo = interAction.getMicroblogInfoExt();
    }

}
