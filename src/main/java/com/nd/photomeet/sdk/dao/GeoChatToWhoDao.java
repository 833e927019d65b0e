/*
 * Opens a chat from one user to another by posting to /users/${user_id}/chats/${to_user_id}. The
 * constructor stores both ids and chat() sends them.
 */
package com.nd.photomeet.sdk.dao;

import com.nd.photomeet.sdk.PhotoMeet;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

import static com.nd.photomeet.sdk.Api.*;
import static com.nd.photomeet.sdk.Api.Conts.*;

/**
 * 匿名聊天，见面以后聊
 */
public class GeoChatToWhoDao extends RestDao<Object> {

    private long mUserId;
    private long mToUserId;

    public GeoChatToWhoDao(long userId, long toUserId) {
        mUserId = userId;
        mToUserId = toUserId;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public Object chat() throws DaoException {
        Map<String,Object> urlMap = new HashMap<>();
        // The keys match the two placeholders of CHAT_TO_WHO.
        urlMap.put(USER_ID, mUserId);
        urlMap.put(TO_USER_ID, mToUserId);

        // No body is sent, and the result comes back as an untyped Object.
        return super.post(getResourceUri(), null, urlMap, Object.class);
    }

    @Override
    protected String getResourceUri() {
        return PhotoMeet.instance.getServer() + CHAT_TO_WHO;
    }
}
