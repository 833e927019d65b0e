/*
 * Contact access: getDefaultContact goes through one ContactDao built in the constructor, and
 * getContactCacheDao returns a new ContactCacheDao for each extraParam.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.contact.ContactInfo;
import com.nd.android.storesdk.dao.ContactCacheDao;
import com.nd.android.storesdk.dao.ContactDao;
import com.nd.android.storesdk.service.IContactService;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;

public class ContactService implements IContactService {
    private ContactDao mConstactDao;

    public ContactService() {
        mConstactDao = new ContactDao();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    @Override
    public ContactCacheDao getContactCacheDao(String extraParam) {
        return new ContactCacheDao(extraParam);
    }

    @Override
    public ContactInfo getDefaultContact() throws DaoException {
        // Any DaoException from the request is passed up unchanged.
        return mConstactDao.getDefaultContact();
    }
}
