package com.nd.android.weibo.dao.microblog;

import com.nd.android.weibo.dao.microblog.bean.MicroblogPublishInfo;
import com.nd.android.weibo.dao.microblog.bean.MicroblogRepostInfo;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

/**
 * Replacement of the weibo SDK's microblog DAO: the microblog service's REST calls (square list,
 * publish, repost, comment, praise, delete, collect, report, call for praise, follow, secret
 * cover) under the service's base url (the weibo component's microblog_url). The org range
 * (orgId, vorgId; -1 for none) goes along as query parameters.
 */
public class MicroblogDao extends RestDao<Object> {
    private final String mBaseUrl;

    public MicroblogDao(String baseUrl) {
        mBaseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    @Override
    protected String getResourceUri() {
        return mBaseUrl + "microblogs";
    }

    private static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    private String url(String path) {
        return mBaseUrl + path + (path.contains("?") ? "&" : "?") + "org_id=${org_id}&vorg_id=${vorg_id}";
    }

    public <T> T getSquareList(int offset, int limit, Class<T> type) throws DaoException {
        return get(mBaseUrl + "microblogs/square?$offset=${offset}&$limit=${limit}", params("offset", offset, "limit", limit), type);
    }

    public <T> T publish(MicroblogPublishInfo info, long orgId, long vorgId, Class<T> type) throws DaoException {
        return post(url("microblogs"), info, params("org_id", orgId, "vorg_id", vorgId), type);
    }

    public <T> T repost(MicroblogRepostInfo info, boolean composeMore, long orgId, long vorgId, Class<T> type) throws DaoException {
        return post(url("microblogs/${mid}/reposts?compose_more=${more}"), info,
                params("mid", info.getId(), "more", composeMore, "org_id", orgId, "vorg_id", vorgId), type);
    }

    public <T> T comment(String mid, String content, boolean composeMore, Class<T> type) throws DaoException {
        Map<String, Object> body = params("content", content, "compose_more", composeMore);
        return post(mBaseUrl + "microblogs/${mid}/comments", body, params("mid", mid), type);
    }

    /**
     * Praises the microblog, or takes the praise back; the answer holds its praise count.
     */
    public <T> T praise(String mid, boolean praise, Class<T> type) throws DaoException {
        String url = mBaseUrl + "microblogs/${mid}/praise";
        return praise ? put(url, null, params("mid", mid), type) : delete(url, params("mid", mid), type);
    }

    public void delete(String mid) throws DaoException {
        delete(mBaseUrl + "microblogs/${mid}", params("mid", mid), (Class<Object>) null);
    }

    public void collect(String mid, boolean collect) throws DaoException {
        String url = mBaseUrl + "microblogs/${mid}/collection";
        if (collect) {
            put(url, null, params("mid", mid), (Class<Object>) null);
        } else {
            delete(url, params("mid", mid), (Class<Object>) null);
        }
    }

    public void report(String mid) throws DaoException {
        post(mBaseUrl + "microblogs/${mid}/reports", null, params("mid", mid), (Class<Object>) null);
    }

    public void callPraise(String mid) throws DaoException {
        post(mBaseUrl + "microblogs/${mid}/call_praise", null, params("mid", mid), (Class<Object>) null);
    }

    public void follow(long uid) throws DaoException {
        put(mBaseUrl + "follows/${uid}", null, params("uid", uid), (Class<Object>) null);
    }

    /**
     * The id of the image shown in place of secret images and video covers.
     */
    @SuppressWarnings("unchecked")
    public String getSecretCoverImageId(long orgId, long vorgId) throws DaoException {
        Map<String, Object> answer = get(url("secret_cover"), params("org_id", orgId, "vorg_id", vorgId), Map.class);
        return answer == null ? null : (String) answer.get("image_id");
    }
}
