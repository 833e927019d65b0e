/*
 * One shared DAO with no per-request state serves the map-driven calls. It fetches user info, the
 * photo list and a single photo by GET, and sends heartbeat likes, reports and access actions by
 * POST. Each method appends an Api template to the server address and passes the caller's map for
 * its placeholders. getPeerImageConnection instead opens a raw HttpURLConnection and signs it with
 * an Authorization header.
 */
package com.nd.photomeet.sdk.dao;

import android.text.TextUtils;

import com.nd.photomeet.sdk.PhotoMeet;
import com.nd.photomeet.sdk.entity.FromUserInfo;
import com.nd.photomeet.sdk.entity.InformImageData;
import com.nd.photomeet.sdk.entity.LikeActionResult;
import com.nd.photomeet.sdk.entity.PeerImageList;
import com.nd.photomeet.sdk.entity.UserInfo;
import com.nd.photomeet.sdk.util.NetworkUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.datalayer.network.HttpWrapper;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.stub.server.ServerClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import static com.nd.photomeet.sdk.Api.*;

public class PeerImageListDao extends RestDao<Object> {

    private static PeerImageListDao sInstance;

    private PeerImageListDao() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The instance is created on first use under the class lock, so concurrent first calls share
     * one instance.
     */
    public static PeerImageListDao getInstance() {
        synchronized (PeerImageListDao.class) {
            if (sInstance == null) {
                sInstance = new PeerImageListDao();
            }
        }
        return sInstance;
    }

    public UserInfo getUserInfo(Map<String, Object> urlMap) throws DaoException {
        // getResourceUri() is only the server address, so the full path is the server plus the
        // template.
        return super.get(getResourceUri() + USER_INFO, urlMap, UserInfo.class);
    }

    public PeerImageList getPeerImageList(Map<String,Object> urlMap) throws DaoException {
        return super.get(getResourceUri() + PHOTOS_LIST, urlMap, PeerImageList.class);
    }

    public Object getPeerImage(Map<String, Object> paramMap) throws DaoException {
        return super.get(getResourceUri() + GET_PHOTO, paramMap, Object.class);
    }

    public LikeActionResult performLikeAction(FromUserInfo fromUserInfo, Map<String,Object> urlMap) throws DaoException {
        return super.post(getResourceUri() + BEATING, fromUserInfo, urlMap, LikeActionResult.class);
    }

    public String informPeerImage(InformImageData data, Map<String, Object> urlMap) throws DaoException {
        return super.post(getResourceUri() + INFORM, data, urlMap, String.class);
    }

    public String uploadUserAccessAction(Map<String, Object> urlMap) throws DaoException {
        // No body is sent; the map must hold user_id for USER_ACCESS.
        return super.post(getResourceUri() + USER_ACCESS, null, urlMap, String.class);
    }

    public HttpURLConnection getPeerImageConnection(String urlString, HttpWrapper.HTTP_Method method) throws IOException {
        URL url = new URL(urlString);
        // The connection goes to the address ServerClient.redirect returns, but the signature
        // below is built from the original URL's host and path.
        HttpURLConnection conn = (HttpURLConnection) new URL(ServerClient.redirect(urlString)).openConnection();
        // Always GET; the method argument only enters the signature. Redirects are not followed,
        // so a 3xx reply reaches the caller.
        conn.setRequestMethod("GET");
        conn.setInstanceFollowRedirects(false);

        String query = url.getQuery();
        // The path and query as signed: a URL with path /a and query x=1 gives /a?x=1, and without
        // a query just /a.
        String path = url.getPath() + (TextUtils.isEmpty(query) ? "" : ("?" + query));

        conn.addRequestProperty("Authorization", NetworkUtil.getAuthorizaton(url.getHost(), path, method));
        conn.connect();
        return conn;
    }

    @Override
    protected String getResourceUri() {
        return PhotoMeet.instance.getServer();
    }
}
