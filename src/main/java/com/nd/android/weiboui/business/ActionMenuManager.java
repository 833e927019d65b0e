package com.nd.android.weiboui.business;

import android.content.Context;

import com.nd.android.weiboui.R;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.weibo.WeiboHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The items of a card's menu: for one's own post delete, (un)collect and call for praise; for
 * another's report and (un)collect.
 */
public enum ActionMenuManager {
    INSTANCE;

    public Collection<CharSequence> buildActionMenuList(Context context, MicroblogInfoExt microblog) {
        boolean mine = microblog.getUid() == WeiboHelper.getCurrentUid();
        List<CharSequence> items = new ArrayList<>();
        items.add(context.getString(mine ? R.string.weibo_delete_weibo : R.string.weibo_report_weibo));
        items.add(context.getString(microblog.isCollected() ? R.string.weibo_cancel_collect : R.string.weibo_collect));
        if (mine) {
            items.add(context.getString(R.string.weibo_call_praise));
        }
        return items;
    }
}
