/*
 * Vote entity shared by Jackson, through the JsonProperty names, and ORMLite, through the
 * nd_vote_info columns, plus derived checks on the stored codes. Status, item type, vote type,
 * result visibility and scope are plain int codes matching the constants declared here, and no
 * setter checks them. isPermitShowResult combines resShow with isVoted and isVoteEnd. setResult
 * copies the result's totals into votesCount and joinNum, so the attached result drives both the
 * visibility check and the shown counts. The publisher's VoteUser is neither a JSON property nor a
 * column and is only set through setUser.
 */
package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 投票实体
 */
@DatabaseTable(tableName = "nd_vote_info")
public class VoteInfo implements Serializable {

    /**
     * 投票状态：未发布
     */
    public static final int STATUS_NOT_PUBLISH = 1;

    /**
     * 投票状态：还没开始
     */
    public static final int STATUS_NOT_START = 2;

    /**
     * 投票状态：投票中
     */
    public static final int STATUS_STARTED = 3;

    /**
     * 投票状态：投票暂停
     */
    public static final int STATUS_PAUSED = 4;

    /**
     * 投票状态：已结束
     */
    public static final int STATUS_END = 5;

    /**
     * 投票选项类型：纯文字
     */
    public static final int ITEM_TYPE_TEXT = 0;

    /**
     * 投票选项类型：图文
     */
    public static final int ITEM_TYPE_PICTURE = 1;

    /**
     * Values for voteType. isMutilSelect is true only for VOTE_TYPE_COMPLEX, so any other code
     * counts as single choice.
     */
    public static final int VOTE_TYPE_SINGLE = 0;
    public static final int VOTE_TYPE_COMPLEX = 1;

    /** 默认最小投票数量 */
    public static final int ONCE_MIN_DEFAULT = 1;

    /**
     * Values for resShow, read by isPermitShowResult; a code outside 0 to 3 makes that check
     * false.
     */
    public static final int RESULT_SHOW_ALWAYS = 0;

    public static final int RESULT_SHOW_AFTER_DO_VOTE = 1;

    public static final int RESULT_SHOW_AFTER_VOTE_END = 2;

    public static final int RESULT_SHOW_ALWAYS_NOT = 3;

    /**
     * Values for scopeType; no logic in this class reads them.
     */
    public static final int SCOPE_NOMAL_TYPE = 1;

    public static final int SCOPE_IM_TYPE = 2;

    public static final int SCOPE_RELATION_TYPE = 3;

    private static final long serialVersionUID = 4607117804520986078L;
    @JsonProperty("id")
    @DatabaseField(columnName = "id")
    private String id;
    @JsonProperty("title")
    @DatabaseField(columnName = "title")
    private String title;
    @JsonProperty("content")
    @DatabaseField(columnName = "content")
    private String content;
    /**
     * 投票发起者id
     */
    @JsonProperty("uid")
    @DatabaseField(columnName = "uid")
    private long uid;

    /**
     * 投票发起者用户信息
     */
    @JsonIgnore
    private VoteUser user;
    /**
     * Both dates map as java.util.Date for Jackson and for the table; isUnlimitDate returns true
     * exactly for a null date, such as an unset deadLine.
     */
    @JsonProperty("created_at")
    @DatabaseField(columnName = "created_at")
    private Date createTime;
    @JsonProperty("dead_line")
    @DatabaseField(columnName = "dead_line")
    private Date deadLine;
    /**
     * 投票参与人数
     */
    @JsonProperty("join_num")
    @DatabaseField(columnName = "join_num")
    private int joinNum;
    /**
     * 投票的类型
     */
    @JsonProperty("vote_type")
    @DatabaseField(columnName = "vote_type")
    private int voteType;
    /**
     * 用于图文投票还是文字投票
     */
    @JsonProperty("item_type")
    @DatabaseField(columnName = "item_type")
    private int itemType;
    /**
     * 投票的状态
     */
    @JsonProperty("status")
    @DatabaseField(columnName = "status")
    private int status = STATUS_NOT_PUBLISH;

    /**
     * 投票的总票数
     */
    @JsonProperty("votes")
    @DatabaseField(columnName = "count")
    private long votesCount;
    /**
     * 投票的所有选项
     */
    @JsonProperty("vote_items")
    @DatabaseField(columnName = "items")
    private List<VoteItem> items;
    /**
     * 投票者自己的投票结果
     */
    @JsonProperty("res")
    @DatabaseField(columnName = "res")
    private VoteResult result;
    /**
     * 单词投票最小数量
     */
    @JsonProperty("once_min")
    @DatabaseField(columnName = "once_min")
    private int onceMin = ONCE_MIN_DEFAULT;
    /**
     * 单词投票最大数量
     */
    @JsonProperty("once_max")
    @DatabaseField(columnName = "once_max")
    private int onceMax;

    /**
     * 投票后结果可见类型
     */
    @JsonProperty("res_show")
    @DatabaseField(columnName = "res_show")
    private int resShow;

    /**
     * Scope code matching the SCOPE_* constants; it is stored next to scopeId.
     */
    @JsonProperty("scope_type")
    @DatabaseField(columnName = "scope_type")
    private int scopeType;

    @JsonProperty("scope_id")
    @DatabaseField(columnName = "scope_id")
    private String scopeId;

    @JsonProperty("biz_type")
    @DatabaseField(columnName = "biz_type")
    private String bizType;

    public VoteInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Static, so it needs no instance, e.g. isUnlimitDate(info.getDeadLine()); the result is true
     * only for null.
     */
    @JsonIgnore
    public static boolean isUnlimitDate(Date date) {
        return date == null;
    }

    public String getBizType() {
        return bizType;
    }

    public String getContent() {
        return content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getDeadLine() {
        return deadLine;
    }

    public String getId() {
        return id;
    }

    public int getItemType() {
        return itemType;
    }

    public List<VoteItem> getItems() {
        return items;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public int getOnceMax() {
        return onceMax;
    }

    public int getOnceMin() {
        return onceMin;
    }

    /**
     * @return {@link VoteInfo#RESULT_SHOW_ALWAYS_NOT} {@link VoteInfo#RESULT_SHOW_AFTER_DO_VOTE} {@link
     * VoteInfo#RESULT_SHOW_AFTER_VOTE_END}
     */
    public int getResShow() {
        return resShow;
    }

    public VoteResult getResult() {
        return result;
    }

    public String getScopeId() {
        return scopeId;
    }

    public int getScopeType() {
        return scopeType;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public long getUid() {
        return uid;
    }

    public VoteUser getUser() {
        return user;
    }

    public int getVoteType() {
        return voteType;
    }

    public long getVotesCount() {
        return votesCount;
    }

    @JsonIgnore
    public boolean isMutilSelect() {
        return getVoteType() == VOTE_TYPE_COMPLEX;
    }

    /**
     * 投票结果可见性是否允许显示
     * @return true ：可显示。 false：不可显示
     */
    @JsonIgnore
    public boolean isPermitShowResult() {
        // Starts false, so an unknown resShow code stays hidden. Example: resShow 1 shows the
        // result when a VoteResult is attached and hides it when result is null. resShow 2 shows
        // it only once status is 5 (STATUS_END). resShow 0 always shows and 3 never does. An unset
        // resShow is 0, so it shows.
        boolean result = false;
        if (resShow == RESULT_SHOW_ALWAYS_NOT) {
            result = false;
        } else if (resShow == RESULT_SHOW_ALWAYS) {
            result = true;
        } else if (resShow == RESULT_SHOW_AFTER_DO_VOTE) {
            // Depends on isVoted, so the answer changes when setResult attaches or clears a
            // result.
            result = isVoted();
        } else if (resShow == RESULT_SHOW_AFTER_VOTE_END) {
            result = isVoteEnd();
        }
        return result;
    }

    @JsonIgnore
    public boolean isPicType() {
        return getItemType() == ITEM_TYPE_PICTURE;
    }

    @JsonIgnore
    public boolean isVoteEnd() {
        return getStatus() == STATUS_END;
    }

    @JsonIgnore
    public boolean isVotePublisher(long uid1) {
        // Compares the publisher uid field with the given id; the parameter is named uid1 so it
        // does not shadow that field.
        return uid == uid1;
    }

    @JsonIgnore
    public boolean isVoted() {
        // Any attached VoteResult counts as voted, whatever that result's own voted flag says.
        return result != null;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDeadLine(Date deadLine) {
        this.deadLine = deadLine;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setItems(List<VoteItem> items) {
        this.items = items;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public void setOnceMax(int onceMax) {
        this.onceMax = onceMax;
    }

    public void setOnceMin(int onceMin) {
        this.onceMin = onceMin;
    }

    public void setResShow(int resShow) {
        this.resShow = resShow;
    }

    public void setResult(VoteResult result) {
        this.result = result;
        // Null clears the result but keeps the previous votesCount and joinNum. A non-null result
        // overwrites both, e.g. a result with votes 12 and join_num 5 sets votesCount 12 and
        // joinNum 5. Calling setVotesCount or setJoinNum afterwards overrides the copied values.
        if (result != null) {
            setVotesCount(result.getNum());
            setJoinNum(result.getJoinNum());
        }
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public void setScopeType(int scopeType) {
        this.scopeType = scopeType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUser(VoteUser user) {
        this.user = user;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public void setVotesCount(long votesCount) {
        this.votesCount = votesCount;
    }

    @Override
    public String toString() {
        // Lists every field, including items, result and user. Those three print through their own
        // toString, and VoteItem, VoteResult and VoteUser do not override it, so they appear as
        // class name and hash.
        return "VoteInfo{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", uid=" + uid +
                ", createTime=" + createTime +
                ", deadLine=" + deadLine +
                ", joinNum=" + joinNum +
                ", voteType=" + voteType +
                ", itemType=" + itemType +
                ", status=" + status +
                ", votesCount=" + votesCount +
                ", items=" + items +
                ", result=" + result +
                ", onceMin=" + onceMin +
                ", onceMax=" + onceMax +
                ", resShow=" + resShow +
                ", scopeType=" + scopeType +
                ", scopeId='" + scopeId + '\'' +
                ", bizType='" + bizType + '\'' +
                ", user=" + user +
                '}';
    }
}
