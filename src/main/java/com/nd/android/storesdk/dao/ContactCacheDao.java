/*
 * Caches the shop's default contact under a per-user key. The key given at construction is added
 * to the detail API as cacheExtraKey, so each key builds its own request URL.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.bean.contact.ContactInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

/**
 * The shop's contact for after-sale, kept per extra key (the user).
 */
public class ContactCacheDao extends CacheDao<ContactInfo> {
    private final String mExtraKey;

    public ContactCacheDao(String extraKey) {
        mExtraKey = extraKey;
    }

    @Override
    protected String getResourceUri() {
        return "${baseURL}contacts/default";
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // For example, key u1 gives ${baseURL}contacts/default?cacheExtraKey=u1. A null key is
        // joined as the text null.
        return super.getDefaultDetailDefine().withApi(getResourceUri() + "?cacheExtraKey=" + mExtraKey);
    }
}
