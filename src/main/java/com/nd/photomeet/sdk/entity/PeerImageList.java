package com.nd.photomeet.sdk.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One page of the photo list: the peers and the data status (0 and 2 end the list).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PeerImageList {
    @JsonProperty("items")
    private List<AnonymUser> mUsers;
    @JsonProperty("data_status")
    private int mDataStatus;

    public List<AnonymUser> getmUsers() {
        return mUsers;
    }

    public void setmUsers(List<AnonymUser> users) {
        mUsers = users;
    }

    public int getmDataStatus() {
        return mDataStatus;
    }
}
