/*
 * A single call: afterSales posts an AfterSaleRequsetInfo to the aftersales path and parses the
 * reply into the StoreAfterSaleInfo the server records.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.bean.aftersale.AfterSaleRequsetInfo;
import com.nd.android.storesdk.bean.aftersale.StoreAfterSaleInfo;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * REST access to the after-sale requests (cancel, return, exchange) of orders.
 */
public class AfterSaleDao extends RestDao<StoreAfterSaleInfo> {

    @Override
    protected String getResourceUri() {
        return "${baseURL}aftersales";
    }

    /**
     * No query parameters; the order and goods to act on travel inside the request body.
     */
    public StoreAfterSaleInfo afterSales(AfterSaleRequsetInfo request) throws DaoException {
        return post(getResourceUri(), request, null, StoreAfterSaleInfo.class);
    }
}
