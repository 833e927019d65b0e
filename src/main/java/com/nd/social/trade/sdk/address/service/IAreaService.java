/*
 * Returns the areas below the given area id for a business type, or fails with DaoException.
 */
package com.nd.social.trade.sdk.address.service;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.bean.AreaList;
import com.nd.social.trade.sdk.address.bean.ParamObj;

/**
 * The areas under an area.
 */
public interface IAreaService {
    AreaList getAreaList(String areaId, ParamObj paramObj) throws DaoException;
}
