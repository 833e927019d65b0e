/*
 * Serializable pairing of a User with a crushed flag. getUid falls back to INVALID_UID (-1) when
 * no user is set, so callers compare against that value instead of checking for null.
 */
package com.nd.social.crush.model.entity;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.core.User;

import java.io.Serializable;

public class MemberInfo implements Serializable {

    public static int INVALID_UID = -1;
    private User user;
    private boolean crushed;

    public MemberInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public long getUid() {
        return user != null ? user.getUid() : INVALID_UID;
    }

    public User getUser() {
        return user;
    }

    public boolean isCrushed() {
        return crushed;
    }

    public void setCrushed(boolean crushed) {
        this.crushed = crushed;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
