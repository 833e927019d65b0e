package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the sign-in SDK (UC): the start command or a test signs a user in (uid and name),
 * and login and logout reach the container's login events. Users are read from the users service
 * of the replacement server, which also sends the SMS codes.
 */
public class UCManager {
    /**
     * The users service.
     */
    public static final String USERS_URL = "https://uc-api.host.example/v0.93/users/";
    /**
     * The SMS codes of the users service.
     */
    public static final String SMS_URL = "https://uc-api.host.example/v0.93/smses";
    private static final UCManager sInstance = new UCManager();

    private volatile CurrentUser mCurrentUser;

    public static UCManager getInstance() {
        return sInstance;
    }

    /**
     * The signed-in user, null when nobody is.
     */
    public CurrentUser getCurrentUser() {
        return mCurrentUser;
    }

    public boolean isGuest() {
        return mCurrentUser == null;
    }

    public void login(long uid, String name) {
        mCurrentUser = new CurrentUser(new User(uid, name));
        AppFactory.instance().onLogin(eventData(uid, name));
    }

    public void logout() {
        CurrentUser user = mCurrentUser;
        mCurrentUser = null;
        if (user != null) {
            AppFactory.instance().onLogout(eventData(user.getUser().getUid(), user.getUser().getNickName()));
        }
    }

    private static MapScriptable eventData(long uid, String name) {
        MapScriptable<String, Object> data = new MapScriptable<>();
        data.put("uid", uid);
        data.put("name", name);
        return data;
    }

    /**
     * Sends an SMS code for the operation to the mobile of the country code (e.g. "+86").
     */
    public void sendSMSCodeToUser(String mobile, String orgName, SMSOpType opType, String countryCode) throws AccountException {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("op_type", opType.name());
        body.put("country_code", countryCode);
        try {
            new RestDao<Void>() {
                @Override
                protected String getResourceUri() {
                    return SMS_URL;
                }
            }.post(body, null, Void.class);
        } catch (DaoException e) {
            throw new AccountException(e.getStatus(), e.getMessage(), e.getExtraErrorInfo());
        }
    }

    public User getUserById(long uid, String realm) throws DaoException {
        User user = new RestDao<User>() {
            @Override
            protected String getResourceUri() {
                return USERS_URL;
            }
        }.get(USERS_URL + uid, null, User.class);
        User.cache(user);
        return user;
    }

    public User getUserById(long uid, String realm, boolean force) throws DaoException {
        if (!force) {
            User cached = User.getUserDetailFromCache(uid, realm);
            if (cached != null) {
                return cached;
            }
        }
        return getUserById(uid, realm);
    }
}
