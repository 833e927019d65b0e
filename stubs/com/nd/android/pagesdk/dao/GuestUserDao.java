package com.nd.android.pagesdk.dao;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vendor page SDK's guest user DAO: the nick names of users, read without a
 * sign-in from the users service of the replacement server.
 */
public class GuestUserDao {

    public GuestUserDao(String realm) {
    }

    public Map<Long, String> getUsersName(List<Long> uids) throws DaoException {
        Map<Long, String> names = new HashMap<>();
        for (Long uid : uids) {
            names.put(uid, UCManager.getInstance().getUserById(uid, null).getNickName());
        }
        return names;
    }
}
