/*
 * Turns a posting request delivered by Intent into background network work: onHandleIntent reads a
 * serialized PostParam, a scope list and optional topic info, and by post type starts a publish,
 * repost or comment task. Publish and repost first store a fail-marked pending copy for each
 * scope, then call the service once per scope. A success deletes that scope's pending record and
 * saves the returned microblog. Each per-scope outcome goes through publishProgress so the
 * UI-thread callback can toast, broadcast and log analytics. Publishing uploads images, audio,
 * video and vote first, and for cipher topics moves hidden text and media into the cipher payload.
 */
package com.nd.android.weiboui.business;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.nd.android.weibo.bean.microblog.MicroBlogCipher;
import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weibo.dao.microblog.bean.MicroblogPublishInfo;
import com.nd.android.weibo.dao.microblog.bean.MicroblogRepostInfo;
import com.nd.android.weiboui.R;
import com.nd.android.weiboui.PendingPostDao;
import com.nd.android.weiboui.MicroblogCommentService;
import com.nd.android.weiboui.MicroblogService;
import com.nd.android.weiboui.CurrentUser;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.GeoInfo;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.AsyncPostTask;
import com.nd.android.weiboui.VoteUploader;
import com.nd.android.weiboui.MicroblogBroadcaster;
import com.nd.android.weiboui.ErrorMessages;
import com.nd.android.weiboui.Analytics;
import com.nd.android.weiboui.Logger2;
import com.nd.android.weiboui.utils.common.JsonConverter2;
import com.nd.android.weiboui.utils.common.ArrayJoiner;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.weibo.WeiboHelper;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import utils.StringUtils;

/**
 * onHandleIntent does no network work itself; it only builds a task and passes it to
 * AsyncPostTask.executeTask, so the tasks below carry all the request handling.
 */
public class PostTweetService extends IntentService {

    public PostTweetService() {
        // IntentService uses this name for its worker thread.
        super("PostTweetService");
    }

    /** 发布微博 */
    private class PublishTask extends AsyncPostTask<Void, ProgressItem, Boolean> {
        /**
         * Holds content, attachments, geo, privacy lists and the localCreateAt value that keys the
         * pending records for this post.
         */
        private PostParam postParam;
        /**
         * One publish call is made per entry; an empty list makes doInBackground return false
         * after the uploads but before any publish.
         */
        private List<MicroblogScope> scopes;
        /**
         * May be null. When present, its org id selects the range start, its cipher JSON turns on
         * secret-topic handling, and it is the object stored as the pending record.
         */
        private MicroblogInfoExt topicInfo;

        public PublishTask(PostParam postParam, List<MicroblogScope> scopes, MicroblogInfoExt topicInfo) {
            super(PostTweetService.this);
            this.postParam = postParam;
            this.scopes = scopes;
            this.topicInfo = topicInfo;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Pending copies are written before any upload, so a failure leaves fail-marked
            // records behind; each scope that publishes successfully deletes its own record in the
            // loop below.
            saveFailedScopes(topicInfo, postParam, scopes);

            boolean ret = true;
            try {
                // startId comes from the topic's org id, or the range start when there is none;
                // startId and endId go to every upload and publish call.
                final long startId = resolveOrgId(topicInfo);
                final long endId = WeiboHelper.getRangeEnd();
                MicroblogPublishInfo publishInfo = new MicroblogPublishInfo();
                String content = PrivacyManager.INSTANCE.filterMicroblogATContent(postParam);
                publishInfo.setContent(content);
                publishInfo.setSource(getDeviceName());
                applyPublishGeo(publishInfo, postParam.getGeoInfo());
                publishInfo.setPublishType(postParam.getPublishType());
                publishInfo.setForbidtUids(postParam.getForbidtUids());
                publishInfo.setPermitUids(postParam.getPermitUids());
                JSONObject additionObj;
                // The same addition object is passed to every upload call and is only serialized
                // at setAddition, after all uploads have run.
                if (!TextUtils.isEmpty(postParam.getAdditionJson())) {
                    additionObj = new JSONObject(postParam.getAdditionJson());
                } else {
                    additionObj = new JSONObject();
                }

                MicroblogService microblogService = MicroblogManager.INSTANCE.getMicroBlogService();

                String uploadedImageIds = null;
                String firstImageid = null;
                // Attachment URIs are collected in list order, because the cipher branch later
                // matches uploaded ids to attachments by index.
                if (postParam.getLocalImgPathList() != null) {
                    List<String> fileList = new ArrayList<String>();
                    for (AttachInfo img : postParam.getLocalImgPathList()) {
                        fileList.add(img.getUri());
                    }

                    // 使用秘密封面时，获取封面图片ID
                    if (topicInfo != null && topicInfo.getMicroBlogCipher() != null) {
                        // Fetched here when the topic carries a cipher and local images exist.
                        // Otherwise the video cover branch below fetches it when needed.
                        firstImageid = microblogService.getSecretCoverImageId(startId, endId);
                    }
                    // The result is a comma-joined id string that is split on commas later. An
                    // empty or null result aborts the whole publish before any scope is posted,
                    // and the pending records stay.
                    uploadedImageIds = microblogService.uploadImages(fileList, additionObj, startId, endId);
                    if (TextUtils.isEmpty(uploadedImageIds)) {
                        // 图片上传失败
                        return false;
                    }
                    publishInfo.setImageList(uploadedImageIds);
                }

                // The category starts as "text" and gains ",audio", ",video" and ",vote" in that
                // order; audio plus vote gives "text,audio,vote". The cipher branch strips
                // ",audio" and ",video" by string replace, so it relies on this comma prefix.
                StringBuffer category = new StringBuffer("text");

                String audioId = null;
                if (postParam.getAudioInfo() != null) {
                    postParam.getAudioInfo().getUri();
                    // A failed audio upload returns false before video or vote are tried, so the
                    // media uploaded earlier are not published.
                    audioId = microblogService.uploadAudio(postParam.getAudioInfo(), additionObj, startId, endId);
                    if (TextUtils.isEmpty(audioId)) {
                        // 音频上传失败
                        return false;
                    }

                    publishInfo.setAudioId(audioId);
                    category.append(",").append("audio");
                }

                String videoUri = null;
                String videoId = null;
                if (postParam.getVideoInfo() != null) {
                    videoUri = postParam.getVideoInfo().getUri();
                    videoId = microblogService.uploadVideo(postParam.getVideoInfo(), additionObj, startId, endId);
                    if (TextUtils.isEmpty(videoId)) {
                        // 视频上传失败
                        return false;
                    }
                    publishInfo.setVideoId(videoId);
                    category.append(",").append("video");
                }

                if (postParam.getVoteInfo() != null) {
                    // Votes are uploaded through VoteUploader without the range ids used by the
                    // other uploads.
                    String voteId = VoteUploader.getInstance().uploadVote(postParam.getVoteInfo());
                    if (TextUtils.isEmpty(voteId)) {
                        // 投票上传失败
                        return false;
                    }
                    publishInfo.setVoteId(voteId);
                    category.append(",").append("vote");
                }

                if (!TextUtils.isEmpty(postParam.getLayoutId())) {
                    additionObj.put("layout_id", postParam.getLayoutId());
                }

                publishInfo.setCategory(category.toString());
                // The cipher branch below reparses this serialized string whenever it edits the
                // addition.
                publishInfo.setAddition(additionObj.toString());

                // This check comes after the uploads, so an empty list still costs the uploads.
                // saveFailedScopes also returned early for it, so no pending record exists.
                if (scopes.isEmpty()) {
                    Logger2.d("PostTweetService", "不能不指定范围");
                    return false;
                }

                // Secret-topic path: the topic's cipher JSON is filled with the upload results and
                // attached, while the plain fields are stripped of the hidden text and of any
                // media flagged for a secret cover.
                if (topicInfo != null && topicInfo.getMicroBlogCipher() != null) {
                    MicroBlogCipher cipher = JsonConverter2.fromJson(topicInfo.getMicroBlogCipher(), MicroBlogCipher.class);
                    if (cipher != null) {
                        // The cipher gets the original uploaded ids and the category before any
                        // cover substitution, so it keeps the real media while the plain fields
                        // may be altered.
                        cipher.setImageList(uploadedImageIds);
                        cipher.setAddition(additionObj.toString());
                        cipher.setAudioId(audioId);
                        cipher.setVcrId(videoId);
                        cipher.setCategory(category.toString());

                        // 秘密话题需要提交密文内容
                        publishInfo.setCipher(JsonConverter2.toJson(cipher));
                        publishInfo.setVisibility(topicInfo.getVisibility());
                        MicroblogVisibility visibility = JsonConverter2.fromJson(topicInfo.getVisibility(), MicroblogVisibility.class);

                        content = publishInfo.getContent();

                        // 从明文内容中去掉秘密部分
                        if (visibility != null && visibility.getLength() != 0) {
                            content = content.substring(0, visibility.getLocation())
                                    + content.substring(visibility.getLocation() + visibility.getLength(), content.length());
                            publishInfo.setContent(content);
                        }

                        // 音频使用秘密封面时，明文中去除音频ID和分类
                        if (audioId != null && postParam.getAudioInfo().isNeedSecretCover()) {
                            publishInfo.setAudioId(null);
                            publishInfo.setCategory(publishInfo.getCategory().replace(",audio", ""));
                        }

                        // 视频使用秘密封面时，明文中去除视频ID和分类
                        if (videoId != null && postParam.getVideoInfo().isNeedSecretCover()) {
                            publishInfo.setVideoId(null);
                            publishInfo.setCategory(publishInfo.getCategory().replace(",video", ""));
                            // addition 中的视频图片改为封面图片
                            JSONObject addition = new JSONObject(publishInfo.getAddition());
                            // The cover id is fetched here only if the image branch did not
                            // already fetch it, so a post with both images and a cover video calls
                            // getSecretCoverImageId once.
                            if (firstImageid == null) {
                                firstImageid = microblogService.getSecretCoverImageId(startId, endId);
                            }
                            // Needs the addition to hold video.image; if either object is missing,
                            // getJSONObject throws JSONException, which the outer catch turns into
                            // a false result.
                            addition.getJSONObject("video").getJSONObject("image").put("imageid", firstImageid);
                            publishInfo.setAddition(addition.toString());

                        }
                        // 使用秘密封面的图片替换为封面图片
                        if (uploadedImageIds != null && uploadedImageIds.length() > 0) {
                            List<AttachInfo> images = postParam.getLocalImgPathList();

                            String[] uploadedIds = uploadedImageIds.split(",");
                            for (int i = 0; i < images.size(); i++) {
                                if (i < uploadedIds.length && images.get(i).isNeedSecretCover()) {
                                    publishInfo.setAddition(publishInfo.getAddition().replace(uploadedIds[i], firstImageid));
                                    uploadedIds[i] = firstImageid;
                                }
                            }
                            publishInfo.setImageList(ArrayJoiner.join(uploadedIds));
                        }

                        // 明文内容为空时使用默认文字
                        if (StringUtils.isEmpty(publishInfo.getContent())) {
                            String content_temp = getResources().getString(R.string.weibo_share_not_input);
                            publishInfo.setContent(content_temp);
                            // 更新cipher的content
                            String cotent = content_temp + cipher.getContent();
                            cipher.setContent(cotent);
                            cipher.setArticle(cotent);

                            publishInfo.setCipher(JsonConverter2.toJson(cipher));
                            // 更新visibility
                            if (visibility != null) {
                                visibility.setLocation(content_temp.length());
                            }
                            publishInfo.setVisibility(JsonConverter2.toJson(visibility));
                        }
                    }
                }

                // One publishInfo is reused and only its scope id and type change per scope. A
                // DaoException in one scope is stored in error and counted as a failure, but the
                // remaining scopes still run.
                int failCount = 0;
                for (final MicroblogScope scope : scopes) {
                    ProgressItem item = new ProgressItem();
                    item.scope = scope;
                    publishInfo.setScopeId(scope.scopeId);
                    publishInfo.setScopeType(scope.scopeType);
                    MicroblogInfoExt ret2 = null;
                    try {
                        ret2 = microblogService.publish(publishInfo, startId, endId);
                        if (ret2 != null) {
                            // The pending record is removed only for the scope that just
                            // succeeded, matched by localCreateAt and scope.
                            new PendingPostDao().deletePending(postParam.getLocalCreateAt(), scope);
                            ret2.setUser(CurrentUser.getUser());
                            new PendingPostDao().saveMicroblog(ret2);
                        }
                    } catch (DaoException e) {
                        e.printStackTrace();
                        error = e;
                    }
                    item.result = ret2;
                    if (ret2 == null) {
                        failCount++;
                    }
                    // Each scope's result is reported at once, so onProgressUpdate toasts and
                    // broadcasts per scope while the loop continues.
                    publishProgress(item);
                }

                // ret only decides whether the thumbnail is deleted. doInBackground returns true
                // after the loop, so the failure branch of onPostExecute runs only for early
                // returns and caught exceptions.
                if (failCount != 0) {
                    ret = false;
                } else {
                    ret = true;
                }

                // 成功后删除视频封面缓存文件
                if (ret && videoUri != null) {
                    try {
                        File thumbFile = new File(postParam.getVideoInfo().videoThumbUri);
                        thumbFile.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 各发送范围的结果已在进度更新中处理
                return true;
            } catch (DaoException e) {
                // A DaoException reaching here is stored in error so the failure toast can show
                // its message.
                e.printStackTrace();
                error = e;
                return false;
            } catch (JSONException e) {
                // error is not set here, so the failure message comes from whatever error already
                // holds.
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // On failure, one toast is shown, and for every scope a broadcast with a null
            // microblog and an analytics event are sent, matching the per-scope signals sent on
            // the progress path.
            if (!result) {
                long localCreateAt = postParam.getLocalCreateAt();

                String message = ErrorMessages.getMessage(context, error);
                ToastUtils.showMessage(context, message);

                for (MicroblogScope scope : scopes) {
                    MicroblogBroadcaster.sendPostBroadcast(context, null, localCreateAt, scope);
                    Analytics.logEvent("发布微博", eventData);
                }
            }
        }

        @Override
        protected void onProgressUpdate(ProgressItem... values) {
            super.onProgressUpdate(values);
            // publishProgress is always called with a single item, so values[0] is the only entry.
            ProgressItem item = values[0];
            MicroblogInfoExt ret = item.result;
            long localCreateAt = postParam.getLocalCreateAt();
            String result;
            if (ret != null) {
                result = getString(R.string.weibo_send_weibo_success);
            } else {
                // error holds the most recent DaoException from any scope, which may belong to an
                // earlier scope.
                result = ErrorMessages.getMessage(context, error);
            }
            ToastUtils.showMessage(context, result);
            MicroblogBroadcaster.sendPostBroadcast(context, ret, localCreateAt, item.scope);
            Analytics.logEvent("发布微博", eventData);
        }

    }

    /** 微博转发 */
    private class RepostTask extends AsyncPostTask<Void, ProgressItem, Void> {
        /**
         * Copied from postParam at construction and used both for the repost and for the
         * count-change notices.
         */
        private String microblogId;
        private List<MicroblogScope> scopes;
        private PostParam postParam;
        private MicroblogInfoExt topicInfo;

        public RepostTask(PostParam postParam, List<MicroblogScope> scopes, MicroblogInfoExt topicInfo) {
            super(PostTweetService.this);
            this.postParam = postParam;
            this.microblogId = this.postParam.getMicroblogId();
            this.scopes = scopes;
            this.topicInfo = topicInfo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Same pre-save of fail-marked pending copies as in publishing.
            saveFailedScopes(topicInfo, postParam, scopes);

            try {
                MicroblogService microBlogService = MicroblogManager.INSTANCE.getMicroBlogService();
                MicroblogRepostInfo repostInfo = new MicroblogRepostInfo();
                repostInfo.setId(microblogId);
                String content = postParam.getContent();
                repostInfo.setContent(PrivacyManager.INSTANCE.filterMicroblogATContent(postParam));
                repostInfo.setSource(getDeviceName());
                repostInfo.setPublishType(postParam.getPublishType());
                repostInfo.setForbidtUids(postParam.getForbidtUids());
                repostInfo.setPermitUids(postParam.getPermitUids());
                // The geo fields go through applyRepostGeo because repost info is a separate type
                // from publish info.
                applyRepostGeo(repostInfo, postParam.getGeoInfo());

                final long uid = postParam.getMicroblogUserId();
                final boolean composeMore = postParam.isComposeMore();
                for (final MicroblogScope scope : scopes) {
                    ProgressItem item = new ProgressItem();
                    item.scope = scope;
                    MicroblogInfoExt result = null;
                    try {
                        repostInfo.setScopeId(scope.scopeId);
                        repostInfo.setScopeType(scope.scopeType);
                        // The org id is resolved again for every scope. composeMore is passed
                        // along so the service can handle repost-and-comment.
                        result = microBlogService.repost(uid, repostInfo, composeMore, resolveOrgId(topicInfo),
                                WeiboHelper.getRangeEnd());
                        if (result != null) {
                            new PendingPostDao().deletePending(postParam.getLocalCreateAt(), scope);
                            result.setUser(CurrentUser.getUser());
                            new PendingPostDao().saveMicroblog(result);
                        }
                    } catch (DaoException e) {
                        e.printStackTrace();
                        error = e;
                    }
                    item.result = result;
                    publishProgress(item);
                }

            } catch (DaoException e) {
                e.printStackTrace();
                error = e;
            }
            // A repost has no overall result; all reporting happens in onProgressUpdate.
            return null;
        }

        @Override
        protected void onProgressUpdate(ProgressItem... values) {
            super.onProgressUpdate(values);
            ProgressItem item = values[0];
            MicroblogInfoExt ret = item.result;
            // On success the forward notice is sent, then either the combined comment-and-forward
            // notice or the forward-count change, depending on composeMore.
            if (ret != null) {
                ToastUtils.show(context, R.string.weibo_transpond_weibo_success);
                // 发送广播
                MicroblogBroadcaster.notifyMicroblogForwarded(context, ret);
                if (postParam.isComposeMore()) {
                    MicroblogBroadcaster.notifyCommentAndForward(context, microblogId);
                } else {
                    MicroblogBroadcaster.notifyForwardCountChanged(context, microblogId, -1);
                }
            } else {
                String message = ErrorMessages.getMessage(context, error);
                ToastUtils.showMessage(context, message);
            }
            // When the flag is set the post broadcast is sent for failures too, with a null
            // microblog.
            if (postParam.isNeedForwardBroadcast()) {
                MicroblogBroadcaster.sendPostBroadcast(context, ret, postParam.getLocalCreateAt(), item.scope);
            }
            // The event name depends on composeMore; the event is logged for each scope, whether
            // it succeeded or failed.
            Analytics.logEvent(postParam.isComposeMore() ? "转发并评论微博" : "转发微博", eventData);
        }
    }

    /** 微博评论 */
    private class CommentPublishTask extends AsyncPostTask<Void, Void, MicroblogCommentExt> {
        private PostParam postParam;
        /**
         * Copied from postParam at construction and used for the comment call and the notices.
         */
        private String microblogId;

        public CommentPublishTask(PostParam postParam) {
            super(PostTweetService.this);
            this.postParam = postParam;
            this.microblogId = this.postParam.getMicroblogId();
        }

        /** 微博评论的具体后台任务 */
        @Override
        protected MicroblogCommentExt doInBackground(Void... params) {
            // A comment makes one call using postParam's own scope, and no pending record is saved
            // for it.
            MicroblogCommentExt result = null;
            try {
                MicroblogCommentService service = MicroblogManager.INSTANCE.getMicroblogCommentService();
                result = service.comment(postParam.getScope(),
                        postParam.getMicroblogUserId(),
                        microblogId,
                        PrivacyManager.INSTANCE.filterCommentATContent(postParam),
                        postParam.isComposeMore());
                if (result != null) {
                    result.setUser(CurrentUser.getUser());
                }
            } catch (DaoException e) {
                e.printStackTrace();
                error = e;
            }
            return result;
        }

        /** 微博评论的任务执行后 */
        @Override
        protected void onPostExecute(MicroblogCommentExt result) {
            super.onPostExecute(result);
            // The comment broadcast is sent before the result is checked, so listeners also get a
            // null result on failure.
            if (postParam.isNeedCommentBroadcast()) {
                long localCreateAt = postParam.getLocalCreateAt();
                MicroblogBroadcaster.sendCommentBroadcast(PostTweetService.this, result, localCreateAt);
            }

            // Count or comment-and-forward notices are sent only on success; a failure shows the
            // message from the stored error.
            if (result != null) {
                if (postParam.isComposeMore()) {
                    MicroblogBroadcaster.notifyCommentAndForward(PostTweetService.this, microblogId);
                } else {
                    MicroblogBroadcaster.notifyCommentCountChanged(PostTweetService.this, microblogId, -1);
                }
            } else {
                String message = ErrorMessages.getMessage(context, error);
                ToastUtils.showMessage(context, message);
            }
            Analytics.logEvent(postParam.isComposeMore() ? "评论并转发微博" : "评论微博", eventData);
        }
    }

    /**
     * Computed on the first getDeviceName call and then shared by all instances and tasks.
     */
    private static String deviceName;

    /**
     * Pairs a scope with its publish or repost result; a null result marks that scope as failed.
     */
    private static class ProgressItem {
        public MicroblogScope scope;
        public MicroblogInfoExt result;
    }

    /**
     * Org id "1024" gives 1024; a null topic or an empty org id gives the range start.
     */
    private long resolveOrgId(MicroblogInfoExt topicInfo) {
        return (topicInfo == null || TextUtils.isEmpty(topicInfo.getOrgId()))
                ? WeiboHelper.getRangeStart()
                : Long.valueOf(topicInfo.getOrgId());
    }

    /**
     * Manufacturer "Maker" and model "M1" give "Maker M1"; model "Maker M1" is used alone because
     * it already contains the manufacturer (case-sensitive). If both are empty, contains("") is
     * true, nothing is appended and the result is "Android".
     */
    public static String getDeviceName() {
        if (deviceName == null) {
            StringBuilder sb = new StringBuilder();
            String model = Build.MODEL;
            String manu = Build.MANUFACTURER;
            if (!model.contains(manu)) {
                sb.append(manu).append(" ");
            }
            sb.append(model);
            if (TextUtils.isEmpty(sb)) {
                sb.append("Android");
            }
            deviceName = sb.toString();
        }
        return deviceName;
    }

    /** 按发送范围预先保存为发送失败的微博 */
    private void saveFailedScopes(MicroblogInfoExt topicInfo, PostParam postParam, List<MicroblogScope> scopes) {
        // Nothing is stored for a null or empty scope list or a null request.
        if (scopes == null || scopes.isEmpty() || postParam == null) {
            return;
        }
        for (MicroblogScope scope : scopes) {
            saveFailedScope(postParam, scope, topicInfo);
        }

    }

    /** 按单个发送范围预先保存为发送失败的微博 */
    private void saveFailedScope(PostParam param, MicroblogScope scope, MicroblogInfoExt topicInfo) {
        if (param == null || scope == null) {
            return;
        }
        PendingPostDao pendingPostDao = new PendingPostDao();
        // Pending records are looked up by current uid and localCreateAt, then compared scope by
        // scope.
        List<MicroblogInfoExt> failedMicroblogs = pendingPostDao.findByLocalCreateAt(WeiboHelper.getCurrentUid(), param.getLocalCreateAt());
        // An existing record for this user, local creation time and scope stops the save, so
        // resubmitting the same post does not add duplicate records.
        for (MicroblogInfoExt failed : failedMicroblogs) {
            if (PendingPostDao.sameScope(failed.getPostParam().getScope(), scope)) {
                return;
            }
        }

        // Only topicInfo is stored, so with a null topic nothing is pre-saved. The same object is
        // changed and saved for each scope, and after the loop its fields hold the last scope's
        // values.
        if (topicInfo != null) {
            // 标记为发送失败后本地存储
            topicInfo.getPostParam().setIsFailToSend(true);
            topicInfo.setLTimestamp(param.getLocalCreateAt());
            topicInfo.setScopeId(scope.scopeId);
            topicInfo.setScopeType(scope.scopeType);
            topicInfo.setScopeExtend(scope.scopeExtend);
            topicInfo.getPostParam().setScope(scope);
            // The range end is stored as a string in the vorg id.
            topicInfo.setVorgId(String.valueOf(WeiboHelper.getRangeEnd()));
            pendingPostDao.savePending(topicInfo);
        }
    }

    /**
     * Latitude and longitude are stored as strings. The address becomes a JSON object with
     * optional "address" and "addname" keys, so with both empty it is "{}".
     */
    public void applyPublishGeo(MicroblogPublishInfo geoObje, GeoInfo geoInfo) {
        if (geoObje == null || geoInfo == null) {
            return;
        }

        geoObje.setLatitude(String.valueOf(geoInfo.latitude));
        geoObje.setLongtitude(String.valueOf(geoInfo.longitude));
        geoObje.setCity(geoInfo.cityCode);
        JSONObject sb = new JSONObject();
        try {
            if (!TextUtils.isEmpty(geoInfo.address)) {
                sb.put("address", geoInfo.address);
            }
            if (!TextUtils.isEmpty(geoInfo.title)) {
                sb.put("addname", geoInfo.title);
            }
            geoObje.setAdderss(sb.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same mapping as applyPublishGeo, applied to the repost info type.
     */
    public void applyRepostGeo(MicroblogRepostInfo geoObject, GeoInfo geoInfo) {
        if (geoObject == null || geoInfo == null) {
            return;
        }

        geoObject.setLatitude(String.valueOf(geoInfo.latitude));
        geoObject.setLongtitude(String.valueOf(geoInfo.longitude));
        geoObject.setCity(geoInfo.cityCode);
        JSONObject sb = new JSONObject();
        try {
            if (!TextUtils.isEmpty(geoInfo.address)) {
                sb.put("address", geoInfo.address);
            }
            if (!TextUtils.isEmpty(geoInfo.title)) {
                sb.put("addname", geoInfo.title);
            }
            geoObject.setAdderss(sb.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored before any extras are read.
        if (intent == null) {
            return;
        }
        // Extras are read under the keys "postParam", "scopeList" and "topicinfo"; the last key is
        // all lowercase.
        PostParam param = (PostParam) intent.getSerializableExtra("postParam");
        @SuppressWarnings("unchecked")
        List<MicroblogScope> scopeList = (List<MicroblogScope>) intent.getSerializableExtra("scopeList");

        MicroblogInfoExt topicInfo = (MicroblogInfoExt) intent.getSerializableExtra("topicinfo");
        if (param != null) {
            // Type 0 publishes, 1 reposts and 2 comments; a comment ignores the scope list and
            // topic, and any other type does nothing without logging.
            switch (param.getPostType()) {
                case 0:
                    AsyncPostTask.executeTask(new PublishTask(param, scopeList, topicInfo), new Void[0]);
                    break;
                case 1:
                    AsyncPostTask.executeTask(new RepostTask(param, scopeList, topicInfo), new Void[0]);
                    break;
                case 2:
                    AsyncPostTask.executeTask(new CommentPublishTask(param), new Void[0]);
                    break;
                default:
                    break;
            }
        } else {
            Logger2.d("PostTweetService", "PostParam is null");
        }
    }
}
