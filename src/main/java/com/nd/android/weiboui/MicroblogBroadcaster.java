package com.nd.android.weiboui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.business.LocalMicroblogManager;

/**
 * Tells the app's microblog lists of changes, by a local broadcast of ACTION with the change's
 * name under EXTRA_EVENT and its data: the post (EXTRA_MICROBLOG, null when sending failed), its
 * id (EXTRA_MID), a count (EXTRA_COUNT, -1: changed, count unknown), the local creation time and
 * scope of a local copy.
 */
public class MicroblogBroadcaster {
    public static final String ACTION = "com.nd.android.weiboui.MICROBLOG_CHANGED";
    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_MICROBLOG = "microblog";
    public static final String EXTRA_COMMENT = "comment";
    public static final String EXTRA_MID = "mid";
    public static final String EXTRA_COUNT = "count";
    public static final String EXTRA_LOCAL_CREATE_AT = "localCreateAt";
    public static final String EXTRA_SCOPE = "scope";

    private static Intent intent(String event) {
        return new Intent(ACTION).putExtra(EXTRA_EVENT, event);
    }

    private static void send(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void notifyMicroblogForwarded(Context context, MicroblogInfoExt repost) {
        send(context, intent("forwarded").putExtra(EXTRA_MICROBLOG, repost));
    }

    public static void notifyCommentAndForward(Context context, String mid) {
        send(context, intent("commentAndForward").putExtra(EXTRA_MID, mid));
    }

    public static void notifyForwardCountChanged(Context context, String mid, int count) {
        send(context, intent("forwardCount").putExtra(EXTRA_MID, mid).putExtra(EXTRA_COUNT, count));
    }

    public static void notifyCommentCountChanged(Context context, String mid, int count) {
        send(context, intent("commentCount").putExtra(EXTRA_MID, mid).putExtra(EXTRA_COUNT, count));
    }

    /**
     * The post of the local copy was sent to the scope, or failed (null): the copy is then marked
     * failed.
     */
    public static void sendPostBroadcast(Context context, MicroblogInfoExt post, long localCreateAt, MicroblogScope scope) {
        if (post == null) {
            LocalMicroblogManager.updateSendState(scope, localCreateAt, true);
        }
        send(context, intent("post").putExtra(EXTRA_MICROBLOG, post).putExtra(EXTRA_LOCAL_CREATE_AT, localCreateAt)
                .putExtra(EXTRA_SCOPE, scope));
    }

    public static void sendCommentBroadcast(Context context, MicroblogCommentExt comment, long localCreateAt) {
        send(context, intent("comment").putExtra(EXTRA_COMMENT, comment).putExtra(EXTRA_LOCAL_CREATE_AT, localCreateAt));
    }

    /**
     * Drops the local copy of a post that was not sent.
     */
    public static void deleteLocalMicroblog(Context context, PostParam postParam) {
        new PendingPostDao().deletePending(postParam.getLocalCreateAt(), postParam.getScope());
    }

    public static void notifyDeleted(Context context, String mid) {
        send(context, intent("deleted").putExtra(EXTRA_MID, mid));
    }

    /**
     * A post changed (praise, collection, follow).
     */
    public static void notifyChanged(Context context, String mid) {
        send(context, intent("changed").putExtra(EXTRA_MID, mid));
    }

    static void notifyLocalChanged(Context context) {
        send(context, intent("local"));
    }
}
