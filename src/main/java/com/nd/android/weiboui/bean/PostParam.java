/*
 * A mutable holder for everything one send needs. The constructor fixes postType, content and
 * localCreateAt, and setters fill the rest before the object is handed on. Related fields are set
 * in groups: the permission triple, the target post with its author, and the two broadcast flags.
 * localCreateAt and scope identify the local copy, and isFailToSend records whether that copy's
 * send failed.
 */
package com.nd.android.weiboui.bean;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

import java.io.Serializable;
import java.util.List;

/**
 * What a user asks PostTweetService to send: postType 0 publishes a post (text, images, audio,
 * video, vote), 1 reposts microblogId (also commenting when composeMore), 2 comments on it (also
 * reposting when composeMore). localCreateAt (ms) names the post's local copy.
 */
public class PostParam implements Serializable {
    private int postType;
    private String content;
    private GeoInfo geoInfo;
    /**
     * This starts at 0, so a post whose setPermission is never called is visible to everyone.
     */
    private int publishType;
    private String forbidtUids;
    private String permitUids;
    private String additionJson;
    private List<AttachInfo> localImgPathList;
    private AttachInfo audioInfo;
    private VideoAttachInfo videoInfo;
    private VoteInfo voteInfo;
    private String layoutId;
    private String microblogId;
    /**
     * This stays 0 until setMicroblog runs, which only reposts and comments (postType 1 and 2)
     * need.
     */
    private long microblogUserId;
    /**
     * With the default false, a repost or comment does only its one action.
     */
    private boolean composeMore;
    /**
     * Both broadcast flags default to false and are only changed together by setNeedBroadcast.
     */
    private boolean needForwardBroadcast;
    private boolean needCommentBroadcast;
    /**
     * Together with scope, this is the key LocalMicroblogManager passes to the pending-post store
     * when it updates a copy's send state.
     */
    private long localCreateAt;
    private MicroblogScope scope;
    /**
     * This starts false. Setting it true marks the local copy as failed, and false marks it as
     * being sent again.
     */
    private boolean isFailToSend;

    /**
     * Other fields keep Java defaults (null, 0, false) until their setters run, so a text-only
     * post needs no further calls.
     */
    public PostParam(int postType, String content, long localCreateAt) {
        this.postType = postType;
        this.content = content;
        this.localCreateAt = localCreateAt;
    }

    public int getPostType() {
        return postType;
    }

    public String getContent() {
        return content;
    }

    public GeoInfo getGeoInfo() {
        return geoInfo;
    }

    public void setGeoInfo(GeoInfo geoInfo) {
        this.geoInfo = geoInfo;
    }

    public int getPublishType() {
        return publishType;
    }

    public String getForbidtUids() {
        return forbidtUids;
    }

    public String getPermitUids() {
        return permitUids;
    }

    /**
     * Who sees the post: 0 everyone; else only the author and the permitted users.
     */
    public void setPermission(int publishType, String permitUids, String forbidtUids) {
        // The type and both user lists are replaced together, so a new type never pairs with lists
        // left from an earlier call.
        this.publishType = publishType;
        this.permitUids = permitUids;
        this.forbidtUids = forbidtUids;
    }

    public String getAdditionJson() {
        return additionJson;
    }

    public List<AttachInfo> getLocalImgPathList() {
        return localImgPathList;
    }

    public void setLocalImgPathList(List<AttachInfo> localImgPathList) {
        this.localImgPathList = localImgPathList;
    }

    public AttachInfo getAudioInfo() {
        return audioInfo;
    }

    public void setAudioInfo(AttachInfo audioInfo) {
        this.audioInfo = audioInfo;
    }

    public VideoAttachInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoAttachInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * The vote to publish with the post.
     */
    public VoteInfo getVoteInfo() {
        return voteInfo;
    }

    public void setVoteInfo(VoteInfo voteInfo) {
        this.voteInfo = voteInfo;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public String getMicroblogId() {
        return microblogId;
    }

    public long getMicroblogUserId() {
        return microblogUserId;
    }

    /**
     * The post a repost or comment is about, and its author.
     */
    public void setMicroblog(String microblogId, long microblogUserId) {
        // The id and the author are set as a pair, so they always describe the same post.
        this.microblogId = microblogId;
        this.microblogUserId = microblogUserId;
    }

    public boolean isComposeMore() {
        return composeMore;
    }

    public void setComposeMore(boolean composeMore) {
        this.composeMore = composeMore;
    }

    public boolean isNeedForwardBroadcast() {
        return needForwardBroadcast;
    }

    public boolean isNeedCommentBroadcast() {
        return needCommentBroadcast;
    }

    public void setNeedBroadcast(boolean needForwardBroadcast, boolean needCommentBroadcast) {
        this.needForwardBroadcast = needForwardBroadcast;
        this.needCommentBroadcast = needCommentBroadcast;
    }

    public long getLocalCreateAt() {
        return localCreateAt;
    }

    public MicroblogScope getScope() {
        return scope;
    }

    public void setScope(MicroblogScope scope) {
        this.scope = scope;
    }

    public boolean isFailToSend() {
        return isFailToSend;
    }

    public void setIsFailToSend(boolean isFailToSend) {
        this.isFailToSend = isFailToSend;
    }
}
