/*
 * Declares the calls the photo-meet SDK makes to its server: user info, photo lists and images,
 * like and report actions, access reporting, system texts, mutual-love lists, admirer counts,
 * photo changes, chat setup and session info. The methods that take a map leave the caller to
 * supply the placeholder values of the Api templates. The typed methods build those values
 * themselves.
 */
package com.nd.photomeet.sdk;

import com.nd.photomeet.sdk.dao.GeoAdmirersCountDao;
import com.nd.photomeet.sdk.dao.GeoMutualLoveListDao;
import com.nd.photomeet.sdk.dao.GeoSystemConfigDao;
import com.nd.photomeet.sdk.entity.FromUserInfo;
import com.nd.photomeet.sdk.entity.InformImageData;
import com.nd.photomeet.sdk.entity.LikeActionResult;
import com.nd.photomeet.sdk.entity.PeerImageList;
import com.nd.photomeet.sdk.entity.Session;
import com.nd.photomeet.sdk.entity.SystemConfig;
import com.nd.photomeet.sdk.entity.UserInfo;
import com.nd.smartcan.datalayer.network.HttpWrapper;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

public interface MeetOperator {
    UserInfo getUserInfo(Map<String, Object> params) throws DaoException;

    PeerImageList getPeerImageList(Map<String, Object> params) throws DaoException;

    Object getImage(Map<String, Object> params) throws DaoException;

    /**
     * Takes a complete URL string instead of a placeholder map, and reports failures as
     * IOException rather than DaoException.
     */
    HttpURLConnection getPeerImageConnection(String urlString, HttpWrapper.HTTP_Method method) throws IOException;

    LikeActionResult performLikeAction(FromUserInfo fromUserInfo, Map<String, Object> params) throws DaoException;

    String informPeerImage(InformImageData informImageData, Map<String, Object> params) throws DaoException;

    String uploadUserAccessAction(Map<String, Object> params) throws DaoException;

    /**
     * localeType may be null or empty to ask without a locale filter.
     */
    SystemConfig getSystemConfig(GeoSystemConfigDao.SystemConfigKey configKey, String localeType) throws DaoException;

    GeoMutualLoveListDao.Result getMutualLove(GeoMutualLoveListDao.Param param, long userId) throws DaoException;

    GeoAdmirersCountDao.Result getAdmirersCount(long userId) throws DaoException;

    Object changePhoto(long userId, String dentryId) throws DaoException;

    Object chatToWho(long userId, long toUserId) throws DaoException;

    Session getSessionInfo() throws DaoException;
}
