/*
 * Maps the JSON reply of postPkAnswer to its record id, its answering-session id and its status.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The PK record that an answering session belongs to.
 */
public class PkAnswer {
    @JsonProperty("pk_record_id")
    private String pkRecordId;
    @JsonProperty("user_paper_answer_id")
    private String userPaperAnswerId;
    /**
     * A missing status key leaves 0. The values of status are not defined in this class.
     */
    @JsonProperty("status")
    private int status;

    public String getPkRecordId() {
        return pkRecordId;
    }

    public String getUserPaperAnswerId() {
        return userPaperAnswerId;
    }

    public int getStatus() {
        return status;
    }
}
