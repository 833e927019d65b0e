package com.nd.social.trade.sdk.address.service.impl;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.bean.Address;
import com.nd.social.trade.sdk.address.bean.AddressList;
import com.nd.social.trade.sdk.address.bean.ParamObj;
import com.nd.social.trade.sdk.address.dao.AddressDao;
import com.nd.social.trade.sdk.address.service.IAddressService;

/**
 * 地址服务
 * 提供地址新增、修改、删除、列表、详情
 */
public class AddressService implements IAddressService{

    /**
     * Boolean.FALSE unboxes to false, so the print never runs; the block only keeps a reference to
     * Hack in this class.
     */
    public AddressService() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 新增地址
     * 新增地址信息
     * @param address 地址业务实体
     * @param paramObj 参数对象
     * @return 地址业务实体
     * @throws DaoException DAO异常
     */
    @Override
    public Address addAddress(Address address, ParamObj paramObj) throws DaoException {
        // Each call builds a fresh AddressDao, so this service holds no state between calls and
        // any DaoException reaches the caller unchanged.
        AddressDao addressDao = new AddressDao();
        return addressDao.addAddress(address, paramObj);
    }

    /**
     * 删除地址
     * 删除指定地址ID的地址
     * @param addrId 地址ID
     * @param paramObj 参数对象
     * @return 地址业务实体
     * @throws DaoException DAO异常
     */
    @Override
    public Address deleteAddress(String addrId, ParamObj paramObj) throws DaoException {
        AddressDao addressDao = new AddressDao();
        return addressDao.deleteAddress(addrId, paramObj);
    }

    /**
     * 获取地址详情
     * 获取指定地址ID的地址详细信息
     * @param addrId 地址ID
     * @param paramObj 参数对象
     * @return 地址业务实体
     * @throws DaoException DAO异常
     */
    @Override
    public Address getAddressDetail(String addrId, ParamObj paramObj) throws DaoException {
        AddressDao addressDao = new AddressDao();
        return addressDao.getAddressDetail(addrId, paramObj);
    }

    /**
     * 获取地址列表
     * @param paramObj 参数对象
     * @return 地址列表对象
     * @throws DaoException DAO异常
     */
    @Override
    public AddressList getAddressList( ParamObj paramObj) throws DaoException {
        AddressDao addressDao = new AddressDao();
        return addressDao.getAddressList( paramObj);
    }

    /**
     * 获取默认地址
     * @param paramObj 参数对象
     * @return 地址业务实体
     * @throws DaoException DAO异常
     */
    @Override
    public Address getDefaultAddressDetail(ParamObj paramObj) throws DaoException {
        // Unlike the other lookups, no address ID is passed; which address counts as the default
        // is left to the DAO and paramObj.
        AddressDao addressDao = new AddressDao();
        return addressDao.getDefaultAddressDetail( paramObj);
    }

    /**
     * 地址修改
     * 修改指定ID的地址信息
     * @param address 地址业务实体
     * @param paramObj 参数对象
     * @return 地址业务实体
     * @throws DaoException DAO异常
     */
    @Override
    public Address modifyAddress(Address address, ParamObj paramObj) throws DaoException {
        AddressDao addressDao = new AddressDao();
        return  addressDao.modifyAddress(address, paramObj);
    }

    /**
     * 修改默认地址
     * 将指定地址ID的地址修改为默认地址
     * @param addrId 地址ID
     * @param paramObj 参数对象
     * @return 地址业务实体
     * @throws DaoException DAO异常
     */
    @Override
    public Address modifyAddressDefault(String addrId, ParamObj paramObj) throws DaoException {
        // addrId goes to the DAO exactly as given, null or empty included; nothing is checked here
        // first.
        AddressDao addressDao = new AddressDao();
        return addressDao.modifyAddressDefault(addrId, paramObj);
    }
}
