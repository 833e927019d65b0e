/*
 * Loads account users for a set of ids in two stages on AsyncTasks. UserInfoTask first reads the
 * local user cache and reports it to the callback. UserDetailTask then fetches every id that was
 * absent from the cache or had an empty nickname, one UCManager request per id, and reports those
 * in a second callback. The callback can therefore run twice for one loadUsers call: first with
 * cached data, possibly an empty map, then with fetched users.
 */
package com.nd.android.store.core;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserLoader {

    public UserLoader() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public interface UserCallback {
        void getUser(Map<Long, User> userMap);
    }

    private static class UserDetailTask extends AsyncTask<Integer, Void, Map<Long, User>> {
        List<Long> uids;
        UserCallback callback;

        UserDetailTask(List<Long> unknownIds, UserCallback userCallback) {
            this.uids = unknownIds;
            this.callback = userCallback;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Ids whose lookup throws DaoException are left out of the map; a null id list yields a
         * null result, which notifyCallback skips.
         */
        protected Map<Long, User> fetchUsers(Integer... temp) {
            Map<Long, User> userMap = null;
            if (null != this.uids) {
                userMap = new HashMap<>();
                final int uidSize = uids.size();
                for (int i = 0; i < uidSize; ++i) {
                    try {
                        long uid = uids.get(i);
                        User user = UCManager.getInstance().getUserById(uid, null);
                        userMap.put(uid, user);
                    } catch (DaoException e) {
                        e.printStackTrace();
                    }
                }
            }
            return userMap;
        }

        protected void notifyCallback(Map<Long, User> result) {
            super.onPostExecute(result);
            // The second callback is skipped when nothing was fetched, so callers only receive it
            // with a non-empty map.
            if (null != result && !result.isEmpty() && null != callback) {
                callback.getUser(result);
            }
        }

        @Override
        protected Map<Long, User> doInBackground(Integer... temp) {
            return fetchUsers(temp);
        }

        @Override
        protected void onPostExecute(Map<Long, User> userMap) {
            notifyCallback(userMap);
        }
    }

    private static class UserInfoTask extends AsyncTask<Integer, Void, Map<Long, User>> {
        long[] uids;
        UserCallback callback;

        List<Long> missingUids;

        UserInfoTask(long[] ids, UserCallback userCallback) {
            this.uids = ids;
            this.callback = userCallback;
            this.missingUids = new ArrayList<>();
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        private Map<Long, User> loadCachedUsers(long[] ids) {
            Map<Long, User> userMap = new HashMap<>();
            if (null != ids && ids.length > 0) {
                List<User> users = User.getUserInfoDetailCacheList(ids);
                if (null != users && !users.isEmpty()) {
                    for (User u : users) {
                        userMap.put(u.getUid(), u);
                    }
                }
            }
            return userMap;
        }

        /**
         * Example: for ids [1, 2, 3], where the cache holds user 1 with a nickname and user 2
         * without one, the returned map has 1 and 2 and missingUids becomes [2, 3]; a repeated id
         * is added to missingUids once per occurrence.
         */
        protected Map<Long, User> queryUsers(Integer... temp) {
            Map<Long, User> userMap = loadCachedUsers(uids);
            final int uidSize = uids.length;
            for (int i = 0; i < uidSize; ++i) {
                User old = userMap.get(uids[i]);
                if (null == old || TextUtils.isEmpty(old.getNickName())) {
                    missingUids.add(uids[i]);
                }
            }
            return userMap;
        }

        /**
         * Runs on the main thread after the background query. The cached result is delivered first
         * even when it is empty, and the detail task reuses missingUids and the same callback.
         */
        protected void deliverUsers(Map<Long, User> result) {
            if (null != callback) {
                callback.getUser(result);
            }
            if (!missingUids.isEmpty()) {
                UserDetailTask detailTask = new UserDetailTask(missingUids, callback);
                detailTask.execute();
            }
        }

        @Override
        protected Map<Long, User> doInBackground(Integer... params) {
            return queryUsers(params);
        }

        @Override
        protected void onPostExecute(Map<Long, User> result) {
            deliverUsers(result);
        }
    }

    public void loadUsers(long[] uids, UserCallback callback) {
        // A null or empty id array starts no task and never calls the callback.
        if (null != uids && uids.length != 0) {
            UserInfoTask userTask = new UserInfoTask(uids, callback);
            userTask.execute();
        }
    }
}
