package com.nd.android.weiboui.business;

import android.app.Activity;
import android.content.Context;

import com.nd.android.weiboui.AsyncPostTask;
import com.nd.android.weiboui.ErrorMessages;
import com.nd.android.weiboui.MicroblogBroadcaster;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.common.ToastUtils;

/**
 * Opening a secret text: following its author, or rewarding the post with enough e-money or
 * flowers (through the reward panel).
 */
public class SecretUnlockManager {
    public interface FollowCallback {
        void onFollowed(long uid);
    }

    public static boolean isFollowing(MicroblogInfoExt microblog) {
        return microblog.isFollowing();
    }

    /**
     * Follows the user and tells the lists, which load the posts again and then show the user's
     * secret texts. The callback, if any, hears it done.
     */
    public static void follow(final Context context, final long uid, final FollowCallback callback) {
        AsyncPostTask.executeTask(new AsyncPostTask<Void, Void, Boolean>(context) {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    MicroblogManager.INSTANCE.getMicroBlogService().follow(uid);
                    return true;
                } catch (Exception e) {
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
                MicroblogBroadcaster.notifyChanged(context, null);
                if (callback != null) {
                    callback.onFollowed(uid);
                }
            }
        });
    }

    /**
     * Opens the reward panel with the kind of reward the secret asks for.
     */
    public static void requestUnlock(Activity activity, MicroblogInfoExt microblog, String type, int requestCode) {
        RewardManager.openRewardPanel(activity, microblog,
                "reward_flower".equals(type) ? RewardManager.TYPE_FLOWER : RewardManager.TYPE_EMONEY, requestCode);
    }
}
