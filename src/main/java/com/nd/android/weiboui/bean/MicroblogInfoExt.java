/*
 * Jackson reads and writes the JsonProperty fields directly. JsonAutoDetect turns off getter,
 * is-getter and setter detection, so no accessor here takes part in JSON, and unknown keys are
 * ignored. The second constructor fills the object from a PostParam and a user, and every
 * service-only field keeps its default. The nested ObjectCount, CommentList, RewardInfo, Geo and
 * GeoExtInfo classes mirror nested JSON objects, and root holds another post of the same type.
 */
package com.nd.android.weiboui.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A post as the microblog service gives it, or a local copy (mid 0) of one being sent, which
 * carries its PostParam. The cipher and visibility are JSON texts of a secret post.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class MicroblogInfoExt implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("mid")
    private long mid;
    @JsonProperty("uid")
    private long uid;
    @JsonProperty("user")
    private MicroblogUser user;
    @JsonProperty("content")
    private String content;
    @JsonProperty("article")
    private String article;
    @JsonProperty("source")
    private String source;
    @JsonProperty("publish_type")
    private int publishType;
    /**
     * Kept as the raw string the JSON gives; nothing here parses it.
     */
    @JsonProperty("image_list")
    private String imageList;
    @JsonProperty("audio_id")
    private String audioId;
    @JsonProperty("video_id")
    private String videoId;
    @JsonProperty("vote_id")
    private String voteId;
    @JsonProperty("addition")
    private String addition;
    @JsonProperty("org_id")
    private String orgId;
    @JsonProperty("vorg_id")
    private String vorgId;
    @JsonProperty("scope_id")
    private String scopeId;
    @JsonProperty("scope_type")
    private int scopeType;
    @JsonProperty("scope_extend")
    private String scopeExtend;
    @JsonProperty("scope_name")
    private String scopeName;
    /**
     * AttachInfo.getMicroBlogCipher parses this text into a MicroBlogCipher.
     */
    @JsonProperty("cipher")
    private String microBlogCipher;
    @JsonProperty("visibility")
    private String visibility;
    @JsonProperty("geo")
    private Geo geo;
    /**
     * Comes from created_at for a service post, and from postParam.getLocalCreateAt() for a local
     * copy.
     */
    @JsonProperty("created_at")
    private long lTimestamp;
    @JsonProperty("glance_num")
    private int glanceNum;
    /**
     * Holds the JSON is_top flag.
     */
    @JsonProperty("is_top")
    private boolean usePartition;
    /**
     * Starts non-null, so a post without object_count still has zero counts and setPraised can
     * write into it; if the JSON gives object_count as null, Jackson sets this to null.
     */
    @JsonProperty("object_count")
    private ObjectCount objectCount = new ObjectCount();
    /**
     * Null when the JSON has no comments key.
     */
    @JsonProperty("comments")
    private CommentList commentExtList;
    @JsonProperty("reward_info")
    private RewardInfo rewardInfo;
    @JsonProperty("is_praised")
    private boolean praised;
    @JsonProperty("is_collected")
    private boolean collected;
    @JsonProperty("is_following")
    private boolean following;
    @JsonProperty("at_users")
    private Map<String, Long> atUsers;
    @JsonProperty("root_status")
    private int rootStatus;
    /**
     * Another full post read from the same JSON; null when root is absent.
     */
    @JsonProperty("root")
    private MicroblogInfoExt microblogRootExt;
    /**
     * These three fields are private with no JsonProperty, so under Jackson's default field
     * visibility they are never read from or written to JSON; Java serialization still includes
     * them.
     */
    private PostParam postParam;
    private boolean deblocked;
    private boolean eyeChecked;

    public MicroblogInfoExt() {
    }

    /**
     * The local copy of a post the user is sending.
     */
    public MicroblogInfoExt(PostParam postParam, MicroblogUser user) {
        // Both arguments must be non-null, since they are dereferenced at once. id stays null, mid
        // stays 0, and objectCount keeps its zeroed default.
        this.postParam = postParam;
        this.user = user;
        this.uid = user.getUid();
        this.content = postParam.getContent();
        this.lTimestamp = postParam.getLocalCreateAt();
    }

    public String getId() {
        return id;
    }

    public long getMid() {
        return mid;
    }

    public long getUid() {
        return uid;
    }

    public MicroblogUser getUser() {
        return user;
    }

    public void setUser(MicroblogUser user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    /**
     * The text a list shows.
     */
    public CharSequence getContentSS() {
        // Returns the same content string with no spans added.
        return content;
    }

    public String getArticle() {
        return article;
    }

    public String getSource() {
        return source;
    }

    public int getPublishType() {
        return publishType;
    }

    public String getImageList() {
        return imageList;
    }

    public String getAudioId() {
        return audioId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVoteId() {
        return voteId;
    }

    public String getAddition() {
        return addition;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setVorgId(String vorgId) {
        this.vorgId = vorgId;
    }

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public int getScopeType() {
        return scopeType;
    }

    public void setScopeType(int scopeType) {
        this.scopeType = scopeType;
    }

    public void setScopeExtend(String scopeExtend) {
        this.scopeExtend = scopeExtend;
    }

    public String getScopeName() {
        return scopeName;
    }

    public String getMicroBlogCipher() {
        return microBlogCipher;
    }

    public String getVisibility() {
        return visibility;
    }

    public Geo getGeo() {
        return geo;
    }

    public long getLTimestamp() {
        return lTimestamp;
    }

    public void setLTimestamp(long lTimestamp) {
        this.lTimestamp = lTimestamp;
    }

    public int getGlanceNum() {
        return glanceNum;
    }

    public boolean isUsePartition() {
        return usePartition;
    }

    public ObjectCount getObjectCount() {
        return objectCount;
    }

    public CommentList getCommentExtList() {
        return commentExtList;
    }

    public RewardInfo getRewardInfo() {
        return rewardInfo;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised, int praiseCount) {
        this.praised = praised;
        // Sets the flag and the count together, for example setPraised(true, 8) after the user
        // praises a post that had 7. It relies on objectCount being non-null.
        this.objectCount.praise = praiseCount;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    /**
     * The uids of the users the text names with @.
     */
    public Map<String, Long> getAtUsers() {
        // Null when the JSON has no at_users key.
        return atUsers;
    }

    public int getRootStatus() {
        return rootStatus;
    }

    public MicroblogInfoExt getMicroblogRootExt() {
        return microblogRootExt;
    }

    public PostParam getPostParam() {
        return postParam;
    }

    public void setDeblocked(boolean deblocked) {
        this.deblocked = deblocked;
    }

    public boolean isDeblocked() {
        return deblocked;
    }

    public boolean isEyeChecked() {
        return eyeChecked;
    }

    public void setEyeChecked(boolean eyeChecked) {
        this.eyeChecked = eyeChecked;
    }

    /**
     * The outer setPraised is the only code here that writes praise besides Jackson.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ObjectCount implements Serializable {
        @JsonProperty("praise")
        private int praise;
        @JsonProperty("comment")
        private int comment;
        @JsonProperty("forward")
        private int forward;

        public int getPraise() {
            return praise;
        }

        public int getComment() {
            return comment;
        }

        public int getForward() {
            return forward;
        }
    }

    /**
     * Mirrors an object shaped like {"items": [...]}; getItems returns null when items is absent.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CommentList implements Serializable {
        @JsonProperty("items")
        private List<MicroblogCommentExt> items;

        public List<MicroblogCommentExt> getItems() {
            return items;
        }
    }

    /**
     * RewardManager.getRewardText reads count and shows the plain reward label when it is 0;
     * my_awardeds becomes a list of MyAward.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RewardInfo implements Serializable {
        @JsonProperty("count")
        private int count;
        @JsonProperty("my_awardeds")
        private List<MyAward> myAwardeds;

        public int getCount() {
            return count;
        }

        public List<MyAward> getMyAwardeds() {
            return myAwardeds;
        }
    }

    /**
     * Latitude and longitude stay strings here, while GeoInfo holds doubles.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Geo implements Serializable {
        @JsonProperty("latitude")
        private String latitude;
        @JsonProperty("longitude")
        private String longitude;
        @JsonProperty("ext_info")
        private GeoExtInfo geoExtInfo;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public GeoExtInfo getGeoExtInfo() {
            return geoExtInfo;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class GeoExtInfo implements Serializable {
        @JsonProperty("address")
        private String address;
        /**
         * Read from the addname key.
         */
        @JsonProperty("addname")
        private String addName;

        public String getAddress() {
            return address;
        }

        public String getAddName() {
            return addName;
        }
    }
}
