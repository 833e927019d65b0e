/*
 * Wraps one MicroblogDao built on the given base URL; post, repost, praise, delete, collect,
 * report, call-praise and follow calls go straight to it, and DaoException passes through to the
 * caller. Media uploads take local file paths, store each file through CsManager, and write the
 * resulting ids into the addition JSON object the caller passes in, which the caller then holds
 * changed.
 */
package com.nd.android.weiboui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.dao.microblog.MicroblogDao;
import com.nd.android.weibo.dao.microblog.bean.MicroblogPublishInfo;
import com.nd.android.weibo.dao.microblog.bean.MicroblogRepostInfo;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.VideoAttachInfo;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.frame.exception.DaoException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The posts of the microblog service and the uploads of their media to the content service.
 * Uploads answer the stored file's dentry id (images: the ids joined with commas), or null when
 * a file cannot be stored; the media's ids also go into the addition.
 */
public class MicroblogService {
    private final MicroblogDao dao;

    public MicroblogService(String baseUrl) {
        dao = new MicroblogDao(baseUrl);
    }

    /**
     * The posts of the square, newest first, from offset.
     */
    public List<MicroblogInfoExt> getSquareList(int offset, int limit) throws DaoException {
        // Page lets the dao map the response's items array to MicroblogInfoExt objects; only that
        // list is returned.
        return dao.getSquareList(offset, limit, Page.class).items;
    }

    /**
     * Response fields other than items are skipped rather than failing the mapping.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    private static class Page {
        @JsonProperty("items")
        List<MicroblogInfoExt> items;
    }

    public String getSecretCoverImageId(long orgId, long vorgId) throws DaoException {
        return dao.getSecretCoverImageId(orgId, vorgId);
    }

    /**
     * A null path, a missing file or a directory gives null without a call to the content service.
     */
    private static String upload(String path) throws DaoException {
        File file = path == null ? null : new File(path);
        return file == null || !file.isFile() ? null : CsManager.upload(file);
    }

    /**
     * The addition gets images only when every file was stored. For two paths stored as id1 and
     * id2, both addition images and the result are id1,id2. If the second file is missing, the
     * result is null and addition stays as it was.
     */
    public String uploadImages(List<String> paths, JSONObject addition, long orgId, long vorgId) throws DaoException, JSONException {
        List<String> ids = new ArrayList<>();
        for (String path : paths) {
            String id = upload(path);
            if (id == null) {
                return null;
            }
            ids.add(id);
        }
        String imageList = android.text.TextUtils.join(",", ids);
        addition.put("images", imageList);
        return imageList;
    }

    public String uploadAudio(AttachInfo audio, JSONObject addition, long orgId, long vorgId) throws DaoException, JSONException {
        // The addition gets audio only when the file was stored.
        String id = upload(audio.getUri());
        if (id != null) {
            addition.put("audio", new JSONObject().put("dentry_id", id));
        }
        return id;
    }

    /**
     * Stores the video and its thumbnail: addition video {dentry_id, duration, image {imageid}}.
     */
    public String uploadVideo(VideoAttachInfo video, JSONObject addition, long orgId, long vorgId) throws DaoException, JSONException {
        String id = upload(video.getUri());
        if (id != null) {
            // A thumbnail that cannot be stored gives a null id, and org.json's put then leaves
            // imageid out, so image is an empty object.
            JSONObject image = new JSONObject().put("imageid", upload(video.videoThumbUri));
            addition.put("video", new JSONObject().put("dentry_id", id).put("duration", video.duration).put("image", image));
        }
        return id;
    }

    public MicroblogInfoExt publish(MicroblogPublishInfo info, long orgId, long vorgId) throws DaoException {
        return dao.publish(info, orgId, vorgId, MicroblogInfoExt.class);
    }

    public MicroblogInfoExt repost(long uid, MicroblogRepostInfo info, boolean composeMore, long orgId, long vorgId) throws DaoException {
        return dao.repost(info, composeMore, orgId, vorgId, MicroblogInfoExt.class);
    }

    /**
     * Praises the post or takes the praise back; its praise count.
     */
    @SuppressWarnings("unchecked")
    public int praise(String mid, boolean praise) throws DaoException {
        // The reply is read as a map and its count is taken through Number, so both an integer and
        // a long JSON value work.
        return ((Number) dao.praise(mid, praise, Map.class).get("count")).intValue();
    }

    public void delete(String mid) throws DaoException {
        dao.delete(mid);
    }

    public void collect(String mid, boolean collect) throws DaoException {
        dao.collect(mid, collect);
    }

    public void report(String mid) throws DaoException {
        dao.report(mid);
    }

    public void callPraise(String mid) throws DaoException {
        dao.callPraise(mid);
    }

    public void follow(long uid) throws DaoException {
        dao.follow(uid);
    }
}
