/*
 * Uploads an image or file through the content service and blocks the calling thread until the
 * service's callbacks report a file id or a failure. One static upload session is loaded through
 * VoteSessionDao and cached until a failure or a session refresh clears it. Images other than GIFs
 * are first scaled into a temporary copy in the app cache, which is deleted afterwards. The caller
 * waits on oWait and re-checks isUploadFinish after each timed wait; onSuccess or onLoadFail set
 * mFid and the flag, then notify.
 */
package com.nd.sdp.android.ndvotesdk;

import android.app.Application;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.nd.android.sdp.im.common.lib.Utils;
import com.nd.android.sdp.im.common.lib.exception.ScaleException;
import com.nd.contentService.ContentServiceExceptionListener;
import com.nd.contentService.ContentServiceTransmitListener;
import com.nd.contentService.ContentServiceUploadEntity;
import com.nd.contentService.ContentService_Upload;
import com.nd.sdp.android.ndvotesdk.bean.session.VoteSession;
import com.nd.sdp.android.ndvotesdk.dao.session.VoteSessionDao;
import com.nd.sdp.android.ndvotesdk.util.SDCardUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class VoteUploadCom implements ContentServiceExceptionListener, ContentServiceTransmitListener {

    private final static String TAG = VoteUploadCom.class.getSimpleName();

    /**
     * File id from the last successful upload. A failure resets it to empty, and it is read once
     * the wait ends.
     */
    private String mFid = "";
    /**
     * Longest single wait in milliseconds before isUploadFinish is checked again; the waits repeat
     * until the flag is set.
     */
    private final static int WAIT_DURATION = 3000;
    /**
     * Monitor shared by the uploading thread and the callbacks; it guards mFid and the finish
     * signal.
     */
    private Object oWait = new Object();
    /**
     * Stays non-null until the first upload wait ends, and onSuccess records a result only while
     * it is non-null.
     */
    private Object oWaitValue = new Object();
    /**
     * Set by the callbacks to end the wait loops in uploadImage and uploadFile.
     */
    private boolean isUploadFinish = false;

    /**
     * Shared by all instances and guarded by the class lock through the static synchronized
     * methods.
     */
    private static VoteSession mSessionInfo = null;
    private long mOrgId;
    private long mVirtualOrgId;

    public VoteUploadCom() {

    }

    public static synchronized void clearSession() {
        mSessionInfo = null;
    }

    /**
     * Returns the cached session and loads it from VoteSessionDao only when none is cached. A null
     * session, or one with an empty session string, is not cached and raises a DaoException with
     * HTTP 400. Calls with other org ids still get the first cached session until clearSession
     * runs.
     */
    public static synchronized VoteSession getImageSession(long orgId, long vOrgId) throws DaoException {
        if (null == mSessionInfo) {
            VoteSessionDao sessionDao = new VoteSessionDao();
            mSessionInfo = sessionDao.getImageSession(orgId, vOrgId);
            //判断session是否获取成功
            if (mSessionInfo == null || TextUtils.isEmpty(mSessionInfo.getSession())) {
                mSessionInfo = null;
                throw new DaoException(HttpURLConnection.HTTP_BAD_REQUEST, "uploadSid is empty");
            }
        }
        return mSessionInfo;
    }

    /**
     * Uses the external cache dir when an SD card is present and that dir is available, otherwise
     * the internal cache. It then appends "/uploadTemp" and creates that one directory if it is
     * missing.
     */
    private String getUploadTempDirPath(Context context) {
        StringBuilder tmpPath = new StringBuilder();
        if (SDCardUtils.isSdCardExist() && context.getExternalCacheDir() != null) {
            tmpPath.append(context.getExternalCacheDir().getAbsolutePath());
        } else {
            tmpPath.append(context.getCacheDir().getAbsolutePath());
        }

        if (TextUtils.isEmpty(tmpPath.toString())) {
            return null;
        }

        tmpPath.append("/uploadTemp");

        File uploadDir = new File(tmpPath.toString());
        if (!uploadDir.exists()) {
            uploadDir.mkdir();
        }

        return uploadDir.getAbsolutePath();
    }

    /**
     * Sets the finish flag before taking the lock, then clears the fid and the cached session, so
     * the next upload loads a fresh session, and wakes the waiting thread.
     */
    private void onLoadFail() {
        isUploadFinish = true;
        if (null != oWait) {
            synchronized (oWait) {
                mFid = "";
                clearSession();
                oWait.notify();
            }
        }
    }

    /**
     * Returns {fid, width, height} as strings. It returns null on an empty path, a temp-file or
     * scaling failure, an exception when the upload starts, or an empty fid.
     */
    private String[] uploadImage(String imagePath, VoteSession uploadSession) {

        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }

        File imageFile = new File(imagePath);
        //图片压缩
        boolean doNotDeleteFlag = false;
        Application application = SdkManager.sharedManager().getApp();
        //gif图片不进行压缩
        if (imageFile.getName().toLowerCase().endsWith("gif")) {
            doNotDeleteFlag = true;
        } else {
            String tempPath = getUploadTempDirPath(application);

            if (TextUtils.isEmpty(tempPath)) {
                return null;
            }

            // The scaled copy takes the source file's name inside the temp dir.
            imageFile = new File(tempPath + File.separator + imageFile.getName());

            //创建临时文件
            if (!imageFile.exists()) {
                try {
                    imageFile.createNewFile();
                } catch (IOException e) {
                    Logger.w("文件创建异常", e.getMessage());
                    return null;
                }
            }

            try {
                Utils.scaleImage(application, imagePath, imageFile.getAbsolutePath());
            } catch (ScaleException e) {
                imageFile.delete();
                return null;
            }
        }


        ContentService_Upload contentSeviceUpload = new ContentService_Upload();
        ContentServiceUploadEntity uploadEntity = new ContentServiceUploadEntity();
        uploadEntity.fileName = imageFile.getName();
        uploadEntity.file = imageFile;
        uploadEntity.session = uploadSession.getSession();
        uploadEntity.path = uploadSession.getPath();
        // 上传时不直接发送消息
        uploadEntity.isNeedFlashSend = false;
        //获取图片的宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the bounds, so width and height are read without loading pixels. A file
        // that can't be decoded leaves both at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.toString(), options);
        // Slot 0 gets the fid only after a successful upload; slots 1 and 2 hold width and height.
        String[] imageInfo = new String[3];

        try {
            JSONObject object = new JSONObject();
            object.put("width", options.outWidth);
            imageInfo[1] = String.valueOf(options.outWidth);
            object.put("height", options.outHeight);
            imageInfo[2] = String.valueOf(options.outHeight);
            uploadEntity.metaJson = object;
        } catch (JSONException e) {
            Logger.w("JSON解析异常", e.getMessage());
        }

        try {
            contentSeviceUpload.doUpload(application, uploadEntity, this, this);
        } catch (Exception e) {
            Logger.w("文件上传异常", e.getMessage());
            if (!doNotDeleteFlag) {
                imageFile.delete();
            }
            return null;
        }

        // Waits in 3000 ms slices until a callback sets isUploadFinish. An interrupt ends the wait
        // and restores the thread's interrupt status, and the result is then read as it stands.
        synchronized (oWait) {
            try {
                while (!isUploadFinish) {
                    oWait.wait(WAIT_DURATION);
                }
            } catch (InterruptedException e) {
                Logger.w("线程中断异常", e.getMessage());
                Thread.currentThread().interrupt();
            }
            // Once this is null, onSuccess ignores any later call.
            oWaitValue = null;
        }

        // Deletes only the scaled temp copy. The caller's original is kept, and GIFs are the
        // original, so they are skipped.
        if (!doNotDeleteFlag) {
            imageFile.delete();
        }

        if (TextUtils.isEmpty(mFid)) {
            return null;
        } else {
            imageInfo[0] = mFid;
            return imageInfo;
        }
    }

    @Override
    public boolean isCancelled(String path) {
        return false;
    }

    /**
     * Both failure callbacks end the wait with an empty fid through onLoadFail.
     */
    @Override
    public void onException(String path, String fid, boolean isDownloadUrlRefreshed, Exception ex) {
        onLoadFail();
    }

    @Override
    public void onFail(String path, String fid, int msg) {
        onLoadFail();
    }

    @Override
    public void onProgressed(String path, long uploadedBytes, long totalBytes) {

    }

    /**
     * Drops the cached session, loads a new one for the org ids stored by the last upload call,
     * and writes it into the entity. Any failure is only logged, and the entity keeps its old
     * session.
     */
    @Override
    public void onRefreshSession(ContentServiceUploadEntity entity) throws ResourceException {
        try {
            clearSession();
            entity.session = getImageSession(mOrgId, mVirtualOrgId).getSession();
        } catch (DaoException e) {
            Logger.w("异常", e.getMessage());
        } catch (Exception e) {
            Logger.w("异常", e.getMessage());
        }

    }

    @Override
    public void onSuccess(String path, String fid, String metaJson) {
        // Records the fid, then the flag, only while an upload is still waiting. After that, this
        // callback has no effect.
        if ((null != oWaitValue)) {
            synchronized (oWait) {
                mFid = fid;
                isUploadFinish = true;
                oWait.notify();
            }
        }
    }

    /**
     * 需要的组织信息
     */
    public String[] uploadImage(String imagePath, long orgId, long vOrgId) throws DaoException {
        // The org ids are kept so that onRefreshSession can load a new session for the same org.
        mOrgId = orgId;
        mVirtualOrgId = vOrgId;
        return uploadImage(imagePath, getImageSession(orgId, vOrgId));
    }

    /**
     * Uses the caller's session instead of the cached one, but still stores the org ids for a
     * session refresh.
     */
    public String[] uploadImage(String imagePath, long orgId, long vOrgId, VoteSession session) throws DaoException {
        mOrgId = orgId;
        mVirtualOrgId = vOrgId;
        return uploadImage(imagePath, session);
    }

    /**
     * Uploads the file unscaled with the caller's metadata and returns the fid, which is empty
     * after a failure. When flag is true, the source file is deleted once a fid is present. Unlike
     * uploadImage, this method does not catch exceptions from doUpload.
     */
    public String uploadFile(String filePath, JSONObject metaJson, long orgId, long vOrgId, boolean flag) throws DaoException {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        mOrgId = orgId;
        mVirtualOrgId = vOrgId;
        VoteSession uploadSession = getImageSession(orgId, vOrgId);

        File imageFile = new File(filePath);
        Application application = SdkManager.sharedManager().getApp();

        ContentService_Upload contentSeviceUpload = new ContentService_Upload();
        ContentServiceUploadEntity uploadEntity = new ContentServiceUploadEntity();
        uploadEntity.fileName = imageFile.getName();
        uploadEntity.file = imageFile;
        uploadEntity.session = uploadSession.getSession();
        uploadEntity.path = uploadSession.getPath();
        uploadEntity.metaJson = metaJson;
        contentSeviceUpload.doUpload(application, uploadEntity, this, this);

        synchronized (oWait) {
            try {
                while (!isUploadFinish) {
                    oWait.wait(WAIT_DURATION);
                }
            } catch (InterruptedException e) {
                Logger.w("线程中断异常", e.getMessage());
                Thread.currentThread().interrupt();
            }
            oWaitValue = null;
        }

        if (flag && !TextUtils.isEmpty(mFid)) {
            imageFile.delete();
        }

        return mFid;
    }

}
