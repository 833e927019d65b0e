/*
 * Declares the address calls: the user's receipt addresses (add, delete, read, list, default,
 * change) and the district list below a parent. Every call but getAddressCacheDao declares
 * DaoException.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.address.DistrictList;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfoList;
import com.nd.android.storesdk.dao.AddressCacheDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Delivery addresses of the signed-in user and the district tree.
 */
public interface IAddressService {
    ReceiptAddressInfo addAddress(ReceiptAddressInfo info) throws DaoException;

    ReceiptAddressInfo deleteAddress(String id) throws DaoException;

    /**
     * Returns a DAO for the caller to read from instead of the data itself, and declares no
     * DaoException.
     */
    AddressCacheDao getAddressCacheDao(String extraParam);

    ReceiptAddressInfo getAddressDetail(String id) throws DaoException;

    /**
     * A page of addresses between start and end.
     */
    ReceiptAddressInfoList getAddressList(long start, int end) throws DaoException;

    ReceiptAddressInfo getDefaultAddress() throws DaoException;

    DistrictList getDistrictList(String parentId) throws DaoException;

    /**
     * Two ways to change an address: this one by patch, the next one by put. Both take the whole
     * info object.
     */
    ReceiptAddressInfo modifyAddressByPatch(ReceiptAddressInfo receiptAddressInfo) throws DaoException;

    ReceiptAddressInfo modifyAddressByPut(ReceiptAddressInfo receiptAddressInfo) throws DaoException;
}
