package com.nd.android.weiboui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.widget.weibo.ContentSpanHandler;

import utils.ContentUtils;

/**
 * What the cards show of a post: its kind, text, time and views; and reporting it.
 */
public class ComposeIconProvider {

    public static boolean isArticle(MicroblogInfoExt microblog) {
        return !TextUtils.isEmpty(microblog.getArticle());
    }

    /**
     * Whether the post is a local copy, not (yet) sent.
     */
    public static boolean isLocalMicroblog(MicroblogInfoExt microblog) {
        return microblog.getMid() == 0;
    }

    /**
     * The text with its @names and links clickable; the sizes are those of the smileys, which
     * this program has none of.
     */
    public static CharSequence parseContent(Context context, String text, int smileyWidth, int smileyHeight, ContentSpanHandler handler) {
        return ContentUtils.resolveSmileyAtUrl(context, text, handler);
    }

    public static CharSequence formatTime(Context context, long time) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
    }

    public static void setGlanceText(Context context, TextView view, int glanceNum) {
        view.setText(context.getString(R.string.weibo_glance_num, glanceNum));
    }

    public static void report(final Activity activity, final String mid) {
        AsyncPostTask.executeTask(new AsyncPostTask<Void, Void, Boolean>(activity) {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    MicroblogManager.INSTANCE.getMicroBlogService().report(mid);
                    return true;
                } catch (Exception e) {
                    error = e;
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean done) {
                ToastUtils.showMessage(context, done ? context.getString(R.string.weibo_report_success) : ErrorMessages.getMessage(context, error));
            }
        });
    }
}
