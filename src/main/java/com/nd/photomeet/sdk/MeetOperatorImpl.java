/*
 * Implements MeetOperator by handing each call to a DAO. The map-based calls go to the shared
 * PeerImageListDao singleton, which holds no per-request fields. The typed calls build a fresh DAO
 * that keeps its arguments in fields, then run one request on it. MeetOperatorImpl itself holds no
 * state, so its instances are interchangeable.
 */
package com.nd.photomeet.sdk;

import com.nd.photomeet.sdk.dao.GeoAdmirersCountDao;
import com.nd.photomeet.sdk.dao.GeoChangePhotoInfoDao;
import com.nd.photomeet.sdk.dao.GeoChatToWhoDao;
import com.nd.photomeet.sdk.dao.GeoMutualLoveListDao;
import com.nd.photomeet.sdk.dao.GeoSessionInfoDao;
import com.nd.photomeet.sdk.dao.GeoSystemConfigDao;
import com.nd.photomeet.sdk.dao.PeerImageListDao;
import com.nd.photomeet.sdk.entity.FromUserInfo;
import com.nd.photomeet.sdk.entity.InformImageData;
import com.nd.photomeet.sdk.entity.LikeActionResult;
import com.nd.photomeet.sdk.entity.PeerImageList;
import com.nd.photomeet.sdk.entity.Session;
import com.nd.photomeet.sdk.entity.SystemConfig;
import com.nd.photomeet.sdk.entity.UserInfo;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.datalayer.network.HttpWrapper;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

public class MeetOperatorImpl implements MeetOperator {

    public MeetOperatorImpl() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public UserInfo getUserInfo(Map<String, Object> params) throws DaoException {
        // The map must hold user_id, the one placeholder of USER_INFO.
        return PeerImageListDao.getInstance().getUserInfo(params);
    }

    @Override
    public PeerImageList getPeerImageList(Map<String, Object> params) throws DaoException {
        // The map must hold user_id, for the ${user_id} in the query of PHOTOS_LIST.
        return PeerImageListDao.getInstance().getPeerImageList(params);
    }

    @Override
    public LikeActionResult performLikeAction(FromUserInfo fromUserInfo, Map<String, Object> params) throws DaoException {
        // fromUserInfo becomes the request body, and the map must supply anonym_id for the
        // heartbeat path in BEATING.
        return PeerImageListDao.getInstance().performLikeAction(fromUserInfo, params) ;
    }

    @Override
    public String informPeerImage(InformImageData informImageData, Map<String, Object> params) throws DaoException {
        return PeerImageListDao.getInstance().informPeerImage(informImageData, params);
    }

    @Override
    public Object getImage(Map<String, Object> params) throws DaoException {
        // Needs dentry_id in the map; the response is returned untyped, as Object.
        return PeerImageListDao.getInstance().getPeerImage(params);
    }

    @Override
    public HttpURLConnection getPeerImageConnection(String urlString, HttpWrapper.HTTP_Method method) throws IOException {
        // The method value only feeds the Authorization signature. The DAO always sends GET and
        // returns a connection that is already connected.
        return PeerImageListDao.getInstance().getPeerImageConnection(urlString, method);
    }

    @Override
    public String uploadUserAccessAction(Map<String, Object> params) throws DaoException {
        return PeerImageListDao.getInstance().uploadUserAccessAction(params);
    }

    @Override
    public SystemConfig getSystemConfig(GeoSystemConfigDao.SystemConfigKey configKey, String localeType) throws DaoException {
        // A new DAO is made on each call, because the key and locale are stored in its fields and
        // read when get() builds the URI.
        GeoSystemConfigDao dao = new GeoSystemConfigDao(configKey, localeType);
        return dao.get();
    }

    @Override
    public GeoMutualLoveListDao.Result getMutualLove(GeoMutualLoveListDao.Param param, long userId) throws DaoException {
        GeoMutualLoveListDao dao = new GeoMutualLoveListDao(param, userId);
        return dao.get();
    }

    @Override
    public GeoAdmirersCountDao.Result getAdmirersCount(long userId) throws DaoException {
        GeoAdmirersCountDao dao = new GeoAdmirersCountDao(userId);
        return dao.get();
    }

    @Override
    public Object changePhoto(long userId, String dentryId) throws DaoException {
        GeoChangePhotoInfoDao dao = new GeoChangePhotoInfoDao(userId, dentryId);
        // Sends a PATCH to /users/${user_id}/photos with the dentry id as the payload.
        return dao.patch();
    }

    @Override
    public Object chatToWho(long userId, long toUserId) throws DaoException {
        GeoChatToWhoDao dao = new GeoChatToWhoDao(userId, toUserId);
        // Posts with no body; both ids only fill the path of CHAT_TO_WHO.
        return dao.chat();
    }

    @Override
    public Session getSessionInfo() throws DaoException {
        GeoSessionInfoDao dao = new GeoSessionInfoDao();
        return dao.get();
    }
}
