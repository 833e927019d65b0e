/*
 * Read-only JSON mapping of one PK record, as the PK gateway returns it from getPkRecord, from
 * postPkChallenge and inside record search pages. Jackson fills the private fields through
 * @JsonProperty, and the getters only read them. An absent key therefore leaves null for objects
 * and 0 for status.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A PK between a challenger and a defender: each side's answering session and the outcome
 * (status, from the challenger's side: ComponentConstants.ANSWERING_STATUS ... DRAW_STATUS).
 */
public class PkRecord {
    /**
     * The record's own id, which getPkRecord takes as pk_record_id. It is distinct from pkId,
     * which names the PK this record belongs to.
     */
    @JsonProperty("id")
    private String id;
    @JsonProperty("pk_id")
    private String pkId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("status")
    private int status;
    @JsonProperty("challenger")
    private UcUserDisplay challenger;
    @JsonProperty("defender")
    private UcUserDisplay defender;
    @JsonProperty("challenger_session")
    private UserExamSession challengerSession;
    @JsonProperty("defender_session")
    private UserExamSession defenderSession;
    /**
     * Creation time kept as text; it is not parsed here.
     */
    @JsonProperty("create_time")
    private String createTime;

    public String getId() {
        return id;
    }

    public String getPkId() {
        return pkId;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public UcUserDisplay getChallenger() {
        return challenger;
    }

    public UcUserDisplay getDefender() {
        return defender;
    }

    public UserExamSession getChallengerSession() {
        return challengerSession;
    }

    public UserExamSession getDefenderSession() {
        return defenderSession;
    }

    public String getCreateTime() {
        return createTime;
    }
}
