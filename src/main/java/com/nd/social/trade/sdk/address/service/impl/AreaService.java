/*
 * Answers area queries by creating a new AreaDao on each call and returning its child-area list
 * for the given area ID unchanged. The service keeps no state, so calls need no set-up order, and
 * a DaoException passes straight to the caller.
 */
package com.nd.social.trade.sdk.address.service.impl;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.bean.AreaList;
import com.nd.social.trade.sdk.address.bean.ParamObj;
import com.nd.social.trade.sdk.address.dao.AreaDao;
import com.nd.social.trade.sdk.address.service.IAreaService;

/**
 * 地区服务
 * 提供地区查询接口
 */
public class AreaService implements IAreaService{

    public AreaService() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 获取地区
     * 获取指定节点的子地区
     * @param areaId 地区ID
     * @param paramObj 参数对象
     * @return 地区列表对象
     * @throws DaoException DAO异常
     */
    @Override
    public AreaList getAreaList(String areaId, ParamObj paramObj) throws DaoException {
        AreaDao areaDao = new AreaDao();
        return areaDao.getAreaList(areaId, paramObj);
    }
}
