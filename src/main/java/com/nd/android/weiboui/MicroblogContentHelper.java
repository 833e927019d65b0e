package com.nd.android.weiboui;

import android.content.Context;

import com.nd.android.weiboui.bean.MicroblogInfoExt;

/**
 * The text of a post as a card shows it.
 */
public class MicroblogContentHelper {

    /**
     * The article (full) or the text; a forwarded post (reverse) after its author's name.
     */
    public static String getDisplayContent(Context context, MicroblogInfoExt microblog, boolean full, boolean reverse) {
        String text = full && ComposeIconProvider.isArticle(microblog) ? microblog.getArticle() : microblog.getContent();
        if (text == null) {
            text = "";
        }
        if (reverse) {
            String name = microblog.getUser() == null || microblog.getUser().getNickname() == null
                    ? String.valueOf(microblog.getUid()) : microblog.getUser().getNickname();
            text = "@" + name + ": " + text;
        }
        return text;
    }

    /**
     * Sent posts open their detail; local copies do not.
     */
    public static boolean isDetailClickable(MicroblogInfoExt microblog) {
        return !ComposeIconProvider.isLocalMicroblog(microblog);
    }
}
