package com.nd.smartcan.accountclient.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the sign-in SDK's user: the record of the users service
 * ({uid, nick_name, org_exinfo, is_bind_mobile, org_id}); the users fetched are kept in a cache.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User implements Serializable {
    private static final Map<Long, User> sCache = new HashMap<>();

    @JsonProperty("uid")
    private long uid;
    @JsonProperty("nick_name")
    private String nickName;
    @JsonProperty("org_exinfo")
    private Map<String, Object> orgExInfo = new HashMap<>();
    @JsonProperty("is_bind_mobile")
    private int isBindMobile;
    @JsonProperty("org_id")
    private long orgId;

    public User() {
    }

    public User(long uid, String nickName) {
        this.uid = uid;
        this.nickName = nickName;
    }

    public long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public Map<String, Object> getOrgExInfo() {
        return orgExInfo;
    }

    public int getIsbindMobile() {
        return isBindMobile;
    }

    /**
     * The org the user is in, from the users service.
     */
    public OrgNode getOrgNode() throws DaoException {
        return OrgNode.byId(orgId);
    }

    public static void cache(User user) {
        synchronized (sCache) {
            sCache.put(user.getUid(), user);
        }
    }

    public static User getUserDetailFromCache(long uid, String realm) {
        synchronized (sCache) {
            return sCache.get(uid);
        }
    }

    /**
     * The cached users among the ids.
     */
    public static List<User> getUserInfoDetailCacheList(long[] uids) {
        List<User> users = new ArrayList<>();
        for (long uid : uids) {
            User user = getUserDetailFromCache(uid, null);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /**
     * The users of the ids, from the users service.
     */
    public static List<User> getUserInfo(long[] uids, String realm) throws DaoException {
        List<User> users = new ArrayList<>();
        for (long uid : uids) {
            users.add(UCManager.getInstance().getUserById(uid, realm));
        }
        return users;
    }
}
