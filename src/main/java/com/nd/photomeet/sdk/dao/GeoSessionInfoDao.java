/*
 * Fetches the content-service upload session as a Session with a GET through the REST layer.
 */
package com.nd.photomeet.sdk.dao;

import com.nd.photomeet.sdk.PhotoMeet;
import com.nd.photomeet.sdk.entity.Session;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import static com.nd.photomeet.sdk.Api.*;

/**
 * 获取上传照片的内容服务会话
 */
public class GeoSessionInfoDao extends RestDao<Session> {

    public Session get() throws DaoException {
        return super.get(getResourceUri(), null, Session.class);
    }

    @Override
    protected String getResourceUri() {
        // The URI joins the configured server base to the GET_PHOTO_SESSIONS path and is built
        // anew on each call.
        return PhotoMeet.instance.getServer() + GET_PHOTO_SESSIONS;
    }
}
