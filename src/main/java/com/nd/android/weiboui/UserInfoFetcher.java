package com.nd.android.weiboui;

import android.os.AsyncTask;
import android.widget.TextView;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;

/**
 * Fetches an author's name from the user center for a card that does not know it, and shows it
 * unless the card shows another user by then. The name is kept on the view under
 * TAG_KEY_NICKNAME.
 */
public class UserInfoFetcher {
    public static final int TAG_KEY_NICKNAME = R.id.weibo_tag_key_nickname;
    private static final int TAG_KEY_UID = R.id.weibo_tag_key_uid;
    private static final UserInfoFetcher instance = new UserInfoFetcher();

    public static UserInfoFetcher getInstance() {
        return instance;
    }

    /**
     * The post mid is the one the view shows.
     */
    public void fetchUserInfo(final long uid, final TextView nameView, String mid) {
        nameView.setTag(TAG_KEY_UID, uid);
        new AsyncTask<Void, Void, User>() {
            @Override
            protected User doInBackground(Void... params) {
                try {
                    return UCManager.getInstance().getUserById(uid, null, false);
                } catch (Exception e) {
                    Logger2.d("UserInfoFetcher", "no user " + uid + ": " + e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(User user) {
                if (user != null && user.getNickName() != null && Long.valueOf(uid).equals(nameView.getTag(TAG_KEY_UID))) {
                    nameView.setTag(TAG_KEY_NICKNAME, user.getNickName());
                    nameView.setText(user.getNickName());
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
