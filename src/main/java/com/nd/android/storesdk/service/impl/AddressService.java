/*
 * Receipt address operations: each direct call goes unchanged to one AddressDao created in the
 * constructor, so a DaoException from the request reaches the caller as is. Cached address lists
 * do not go through that DAO, because getAddressCacheDao builds a fresh AddressCacheDao on each
 * call.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.address.DistrictList;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfoList;
import com.nd.android.storesdk.dao.AddressCacheDao;
import com.nd.android.storesdk.dao.AddressDao;
import com.nd.android.storesdk.service.IAddressService;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;

public class AddressService implements IAddressService {

    /**
     * Shared by every method on this instance and never replaced after construction.
     */
    private AddressDao mAddressDao;

    public AddressService() {
        mAddressDao = new AddressDao();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    @Override
    public ReceiptAddressInfo addAddress(ReceiptAddressInfo info) throws DaoException {
        return mAddressDao.addAddress(info);
    }

    @Override
    public ReceiptAddressInfo deleteAddress(String id) throws DaoException {
        return mAddressDao.deleteAddress(id);
    }

    @Override
    public AddressCacheDao getAddressCacheDao(String extraParam) {
        // Returns a new instance on each call, configured only by extraParam.
        return new AddressCacheDao(extraParam);
    }

    @Override
    public ReceiptAddressInfo getAddressDetail(String id) throws DaoException {
        return mAddressDao.getAddressDetail(id);
    }

    @Override
    public ReceiptAddressInfoList getAddressList(long start, int end) throws DaoException {
        // Passes start and end through in that order, with no range check here.
        return mAddressDao.getAddressList(start, end);
    }

    @Override
    public ReceiptAddressInfo getDefaultAddress() throws DaoException {
        return mAddressDao.getDefaultAddress();
    }

    @Override
    public DistrictList getDistrictList(String parentId) throws DaoException {
        return mAddressDao.getDistrictList(parentId);
    }

    /**
     * The patch and put variants both take a full ReceiptAddressInfo, and AddressDao decides how
     * each one is sent.
     */
    @Override
    public ReceiptAddressInfo modifyAddressByPatch(ReceiptAddressInfo receiptAddressInfo) throws DaoException {
        return mAddressDao.modifyAddressByPatch(receiptAddressInfo);
    }

    @Override
    public ReceiptAddressInfo modifyAddressByPut(ReceiptAddressInfo receiptAddressInfo) throws DaoException {
        return mAddressDao.modifyAddressByPut(receiptAddressInfo);
    }
}
