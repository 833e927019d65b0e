/*
 * Toggles a post's collected state on the server off the main thread. On success it updates the
 * local post, toasts which way it went and calls onActionDone. On failure it only toasts the
 * error.
 */
package com.nd.android.weiboui;

import android.content.Context;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.utils.common.ToastUtils;

/**
 * Collects a post, or takes it out of the collection when it is in; onActionDone follows.
 */
public abstract class CollectAction {

    public void execute(final Context context, final MicroblogInfoExt microblog) {
        // The direction is fixed when execute is called. For example, a post that is already
        // collected gives false, so the call removes it.
        final boolean collect = !microblog.isCollected();
        AsyncPostTask.executeTask(new AsyncPostTask<Void, Void, Boolean>(context) {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    // Passes the chosen direction to the server, so the same call both collects
                    // and uncollects.
                    MicroblogManager.INSTANCE.getMicroBlogService().collect(microblog.getId(), collect);
                    return true;
                } catch (Exception e) {
                    error = e;
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean done) {
                // On failure it returns before touching the post, so its collected flag keeps its
                // old value.
                if (!done) {
                    ToastUtils.showMessage(context, ErrorMessages.getMessage(context, error));
                    return;
                }
                // The local flag changes only after the server succeeded. This keeps it in step
                // with the toast shown next.
                microblog.setCollected(collect);
                ToastUtils.show(context, collect ? R.string.weibo_collect_success : R.string.weibo_cancel_collect_success);
                onActionDone();
            }
        });
    }

    public abstract void onActionDone();
}
