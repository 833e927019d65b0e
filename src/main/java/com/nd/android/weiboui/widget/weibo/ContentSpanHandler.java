package com.nd.android.weiboui.widget.weibo;

import android.view.View;

import com.nd.android.weiboui.ComposeHelper;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.Map;

import utils.ContentUtils;

/**
 * What the @names and links of a card's text open: the named user's page, or the link in the
 * container.
 */
public class ContentSpanHandler implements ContentUtils.SpanHandler {
    private Map<String, Long> atUsers;

    /**
     * The uids of the post's @names.
     */
    public void setSpanInfo(Map<String, Long> atUsers) {
        this.atUsers = atUsers;
    }

    @Override
    public void onClickAt(View view, String name) {
        Long uid = atUsers == null ? null : atUsers.get(name);
        if (uid != null) {
            ComposeHelper.openUserPage(view.getContext(), uid);
        }
    }

    @Override
    public void onClickUrl(View view, String url) {
        AppFactory.instance().goPage(view.getContext(), url);
    }
}
