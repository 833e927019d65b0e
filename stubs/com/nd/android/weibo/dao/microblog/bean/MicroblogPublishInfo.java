package com.nd.android.weibo.dao.microblog.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Replacement of the weibo SDK's publish request: the body of POST microblogs.
 */
public class MicroblogPublishInfo {
    @JsonProperty("content")
    private String content;
    @JsonProperty("source")
    private String source;
    @JsonProperty("publish_type")
    private int publishType;
    @JsonProperty("forbid_uids")
    private String forbidUids;
    @JsonProperty("permit_uids")
    private String permitUids;
    @JsonProperty("image_list")
    private String imageList;
    @JsonProperty("audio_id")
    private String audioId;
    @JsonProperty("video_id")
    private String videoId;
    @JsonProperty("vote_id")
    private String voteId;
    @JsonProperty("category")
    private String category;
    @JsonProperty("addition")
    private String addition;
    @JsonProperty("scope_id")
    private String scopeId;
    @JsonProperty("scope_type")
    private int scopeType;
    @JsonProperty("cipher")
    private String cipher;
    @JsonProperty("visibility")
    private String visibility;
    @JsonProperty("latitude")
    private String latitude;
    @JsonProperty("longitude")
    private String longitude;
    @JsonProperty("city")
    private String city;
    @JsonProperty("address")
    private String address;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public void setForbidtUids(String forbidUids) {
        this.forbidUids = forbidUids;
    }

    public void setPermitUids(String permitUids) {
        this.permitUids = permitUids;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public void setScopeType(int scopeType) {
        this.scopeType = scopeType;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongtitude(String longitude) {
        this.longitude = longitude;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAdderss(String address) {
        this.address = address;
    }
}
