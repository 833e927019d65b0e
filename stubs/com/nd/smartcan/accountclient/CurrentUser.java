package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Stand-in for the sign-in SDK's signed-in user.
 */
public class CurrentUser {
    private final User mUser;

    CurrentUser(User user) {
        mUser = user;
    }

    public User getUser() {
        return mUser;
    }

    /**
     * The user's full record from the users service.
     */
    public User getUserInfo() throws AccountException {
        try {
            return UCManager.getInstance().getUserById(mUser.getUid(), null);
        } catch (DaoException e) {
            throw new AccountException(e.getStatus(), e.getMessage(), e.getExtraErrorInfo());
        }
    }
}
