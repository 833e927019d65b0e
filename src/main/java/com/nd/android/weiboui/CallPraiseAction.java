/*
 * Asks the server, off the main thread, to call others to praise a post. On success it hands
 * control to the subclass's onActionDone, and on failure it toasts an error message.
 */
package com.nd.android.weiboui;

import android.content.Context;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.utils.common.ToastUtils;

/**
 * Calls on others to praise one's post; onActionDone follows.
 */
public abstract class CallPraiseAction {

    public void execute(final Context context, final MicroblogInfoExt microblog) {
        // executeTask runs the task on AsyncTask's serial executor, so it waits behind any earlier
        // AsyncPostTask.
        AsyncPostTask.executeTask(new AsyncPostTask<Void, Void, Boolean>(context) {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    MicroblogManager.INSTANCE.getMicroBlogService().callPraise(microblog.getId());
                    return true;
                } catch (Exception e) {
                    // The exception is kept in the task's error field, so onPostExecute can turn
                    // it into a message on the main thread.
                    error = e;
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean done) {
                // Only success reaches onActionDone. A failure only shows the toast.
                if (done) {
                    onActionDone();
                } else {
                    ToastUtils.showMessage(context, ErrorMessages.getMessage(context, error));
                }
            }
        });
    }

    public abstract void onActionDone();

    /**
     * Shows the success toast. execute does not call it itself.
     */
    public void showCallPraiseResult(Context context) {
        ToastUtils.show(context, R.string.weibo_call_praise_success);
    }
}
