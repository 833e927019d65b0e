/*
 * Declares access to the shop's default contact, either fetched directly or through a DAO built
 * from extraParam.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.contact.ContactInfo;
import com.nd.android.storesdk.dao.ContactCacheDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The shop's contact for the signed-in user.
 */
public interface IContactService {
    ContactCacheDao getContactCacheDao(String extraParam);

    ContactInfo getDefaultContact() throws DaoException;
}
