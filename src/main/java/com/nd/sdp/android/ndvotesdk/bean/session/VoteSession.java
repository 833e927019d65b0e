/*
 * Session data for the vote SDK, read from JSON by mapping the path, session and uid properties
 * onto the three fields; it also inherits the extra-object slot of BaseBean.
 */
package com.nd.sdp.android.ndvotesdk.bean.session;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.ndvotesdk.bean.BaseBean;
import com.nd.sdp.imapp.fix.Hack;

public class VoteSession extends BaseBean {

    private static final long serialVersionUID = 5607117804420986093L;

    @JsonProperty("path")
    private String mPath;

    @JsonProperty("session")
    private String mSession;

    /**
     * Numeric user id; it stays 0 when the JSON has no uid.
     */
    @JsonProperty("uid")
    private long mUid;

    public VoteSession() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getPath() {
        return mPath;
    }

    public String getSession() {
        return mSession;
    }

    public long getUid() {
        return mUid;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public void setSession(String session) {
        mSession = session;
    }

    public void setUid(long uid) {
        mUid = uid;
    }
}
