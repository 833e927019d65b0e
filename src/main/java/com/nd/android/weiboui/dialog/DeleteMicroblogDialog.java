/*
 * A confirmation dialog drives the delete. show builds the dialog, and its positive button calls
 * delete, which makes the service call in doInBackground and reports in onPostExecute. On success
 * it shows a toast, broadcasts the deleted id, and finishes the activity when the dialog belongs
 * to a detail page. A failure only shows the error message and leaves everything else as it was.
 */
package com.nd.android.weiboui.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.weiboui.AsyncPostTask;
import com.nd.android.weiboui.ErrorMessages;
import com.nd.android.weiboui.MicroblogBroadcaster;
import com.nd.android.weiboui.R;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.sdp.android.common.res.StyleUtils;

/**
 * Asks before deleting one's post; deletes it from the microblog service and tells the lists. On
 * the post's detail page, the page closes.
 */
public class DeleteMicroblogDialog {
    private final Context context;
    private final String mid;
    /**
     * True when shown from the post's detail page, which closes after a successful delete because
     * its post is gone.
     */
    private final boolean isDetail;

    public DeleteMicroblogDialog(Context context, String mid, boolean isDetail) {
        this.context = context;
        this.mid = mid;
        this.isDetail = isDetail;
    }

    public void show() {
        // Only the positive button has a callback, so cancelling or dismissing deletes nothing.
        new MaterialDialog.Builder(context).content(R.string.weibo_delete_confirm).negativeText(R.string.weibo_cancel)
                .positiveText(R.string.weibo_confirm).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        delete();
                    }
                }).build().show();
    }

    private void delete() {
        AsyncPostTask.executeTask(new AsyncPostTask<Void, Void, Boolean>(context) {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    MicroblogManager.INSTANCE.getMicroBlogService().delete(mid);
                    return true;
                } catch (Exception e) {
                    // Any exception, including the 401 DaoException a guest gets from
                    // getMicroBlogService, is kept in error for onPostExecute to turn into the
                    // toast text.
                    error = e;
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean done) {
                if (!done) {
                    ToastUtils.showMessage(context, ErrorMessages.getMessage(context, error));
                    return;
                }
                ToastUtils.show(context, R.string.weibo_delete_success);
                // The broadcast goes out before the page closes, so the lists hear of the deletion
                // even when the activity finishes.
                MicroblogBroadcaster.notifyDeleted(context, mid);
                // The context may be a theme wrapper rather than the activity itself, so it is
                // unwrapped first; a null result leaves the page open.
                Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
                if (isDetail && activity != null) {
                    activity.finish();
                }
            }
        });
    }
}
