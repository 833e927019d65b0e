/*
 * Fetches the shop's default contact over REST. It uses a plain GET on the same contacts/default
 * URI that ContactCacheDao builds on, with no query parameters.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.bean.contact.ContactInfo;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * REST access to the shop's contact for after-sale.
 */
public class ContactDao extends RestDao<ContactInfo> {

    @Override
    protected String getResourceUri() {
        return "${baseURL}contacts/default";
    }

    public ContactInfo getDefaultContact() throws DaoException {
        // No extra parameters are passed, and the answer is parsed as ContactInfo.
        return get(getResourceUri(), null, ContactInfo.class);
    }
}
