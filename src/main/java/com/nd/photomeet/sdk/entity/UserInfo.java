package com.nd.photomeet.sdk.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.photomeet.sdk.PhotoMeet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A user of photo meet: uid, own photo, gender and, in the mutual lists, when the two met
 * (PhotoMeet.MEET_TIME_FORMAT).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfo {
    @JsonProperty("user_id")
    private long mUid;
    @JsonProperty("dentry_id")
    private String mDentryId;
    @JsonProperty("gender")
    private int mGender;
    @JsonProperty("meet_time")
    private String mMeetTime;

    public long getmUid() {
        return mUid;
    }

    public String getmDentryId() {
        return mDentryId;
    }

    public int getmGender() {
        return mGender;
    }

    /**
     * The meet time in epoch milliseconds, 0 when there is none.
     */
    public long getMeetTimeUnix() {
        try {
            return mMeetTime == null ? 0 : new SimpleDateFormat(PhotoMeet.MEET_TIME_FORMAT, Locale.US).parse(mMeetTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
