/*
 * Turns user ids into VoteUser objects keyed by uid. In guest mode it asks GuestUserDao for
 * nicknames and builds a User from each id and name. Otherwise it looks the ids up with
 * User.getUserInfo in the REALM realm. getUser wraps a single id in a list and reads that id's
 * entry from the same map.
 */
package com.nd.sdp.android.ndvotesdk.dao.vote;

import com.nd.android.pagesdk.dao.GuestUserDao;
import com.nd.sdp.android.ndvotesdk.UserHelper;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteUser;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取投票用户信息数据获取接口
 */
public class VoteUserDao {

    public static final String REALM = "uc.sdp.nd";

    public static VoteUser getUser(long uid) throws DaoException{
        List<Long> uids = new ArrayList<>();
        uids.add(uid);
        HashMap<Long, VoteUser> users = getUserList(uids);
        // The entry is null when the lookup did not return that uid.
        return users == null ? null : users.get(uid);
    }

    public static HashMap<Long, VoteUser> getUserList(List<Long> uids) throws DaoException{
        HashMap<Long, VoteUser> voteUsers = null;
        // A null or empty list returns null rather than an empty map.
        if(uids != null && uids.size() > 0) {
            voteUsers = new HashMap<>();

            // Guest mode resolves nicknames only; they go into a user of the returned key.
            if(UserHelper.isGuestMode()) {
                GuestUserDao guestUserDao = new GuestUserDao("");
                Map<Long, String> guestUser = guestUserDao.getUsersName(uids);
                for(Long key : guestUser.keySet()){
                    VoteUser voteUser = new VoteUser();
                    voteUser.setUid(key);
                    voteUser.setNickname(guestUser.get(key));
                    voteUser.setUser(new User(key, guestUser.get(key)));
                    voteUsers.put(key, voteUser);
                }
            } else {
                List<User> users = User.getUserInfo(listToArray(uids), REALM);
                if (users != null && users.size() > 0) {
                    for (int i = 0; i < users.size(); i++) {
                        User user = users.get(i);
                        VoteUser voteUser = new VoteUser();
                        voteUser.setUser(user);
                        // Entries are keyed by the uid that each returned User reports, so an id
                        // with no returned user gets no entry.
                        voteUsers.put(user.getUid(), voteUser);
                    }
                }
            }
        }
        return voteUsers;
    }

    private static long[] listToArray(List<Long> uids) {
        long[] uidArray = null;
        if(uids != null) {
            uidArray = new long[uids.size()];
            for(int i=0; i<uids.size(); i++) {
                // Each element is unboxed, so a null element throws NullPointerException.
                uidArray[i] = uids.get(i);
            }
        }
        return uidArray;
    }

}
