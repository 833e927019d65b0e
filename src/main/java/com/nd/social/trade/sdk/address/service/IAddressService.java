/*
 * Covers the user's delivery addresses. Every call takes a ParamObj that carries the business type
 * and may fail with DaoException.
 */
package com.nd.social.trade.sdk.address.service;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.bean.Address;
import com.nd.social.trade.sdk.address.bean.AddressList;
import com.nd.social.trade.sdk.address.bean.ParamObj;

/**
 * The user's delivery addresses.
 */
public interface IAddressService {
    Address addAddress(Address address, ParamObj paramObj) throws DaoException;

    /**
     * Deleting answers with an Address, not with a flag.
     */
    Address deleteAddress(String addrId, ParamObj paramObj) throws DaoException;

    Address getAddressDetail(String addrId, ParamObj paramObj) throws DaoException;

    AddressList getAddressList(ParamObj paramObj) throws DaoException;

    Address getDefaultAddressDetail(ParamObj paramObj) throws DaoException;

    Address modifyAddress(Address address, ParamObj paramObj) throws DaoException;

    Address modifyAddressDefault(String addrId, ParamObj paramObj) throws DaoException;
}
