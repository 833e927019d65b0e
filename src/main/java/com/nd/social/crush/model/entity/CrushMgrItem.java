/*
 * Pairs a CrushItem with the User it refers to. The User can be null at first and filled in later
 * by CrushItemView.setUser. getUid reads the uid from the item, so item must be set before it is
 * called.
 */
package com.nd.social.crush.model.entity;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.core.User;
import com.nd.social.crush.sdk.bean.CrushItem;

public class CrushMgrItem {

    private User user;
    private CrushItem item;

    public CrushMgrItem() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CrushItem getItem() {
        return item;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setItem(CrushItem item) {
        this.item = item;
    }

    public User getUser() {
        return user;
    }

    public long getUid() {
        return item.getUid();
    }
}
