/*
 * Changes a user's photo by sending the dentry id as a PATCH to /users/${user_id}/photos.
 */
package com.nd.photomeet.sdk.dao;

import com.nd.photomeet.sdk.PhotoMeet;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;

import static com.nd.photomeet.sdk.Api.*;
import static com.nd.photomeet.sdk.Api.Conts.*;

public class GeoChangePhotoInfoDao extends RestDao<Object> {

    private long mUserId;
    private String mDentryId;

    public GeoChangePhotoInfoDao(long userId, String dentryId) {
        mUserId = userId;
        mDentryId = dentryId;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public Object patch() throws DaoException {
        HashMap<String, Object> paramMap = new HashMap<>();
        // dentry_id goes in the argument slot where the post calls pass their body. urlMap holds
        // only user_id, the one placeholder of CHANGE_PHOTO.
        paramMap.put(DENTRY_ID, mDentryId);

        HashMap<String, Object> urlMap = new HashMap<>();
        urlMap.put(USER_ID, mUserId);
        return super.patch(getResourceUri(), paramMap, urlMap, Object.class);
    }

    @Override
    protected String getResourceUri() {
        return PhotoMeet.instance.getServer() + CHANGE_PHOTO;
    }
}
