package com.nd.android.weibo.dao.microblog.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Replacement of the weibo SDK's repost request: the body of POST microblogs/{id}/reposts; the
 * reposted microblog's id goes in the path.
 */
public class MicroblogRepostInfo {
    @JsonIgnore
    private String id;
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
    @JsonProperty("scope_id")
    private String scopeId;
    @JsonProperty("scope_type")
    private int scopeType;
    @JsonProperty("latitude")
    private String latitude;
    @JsonProperty("longitude")
    private String longitude;
    @JsonProperty("city")
    private String city;
    @JsonProperty("address")
    private String address;

    @JsonIgnore
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public void setScopeType(int scopeType) {
        this.scopeType = scopeType;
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
