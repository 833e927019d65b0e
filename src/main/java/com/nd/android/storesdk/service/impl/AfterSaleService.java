/*
 * Implements IAfterSaleService by handing each request to one AfterSaleDao made when the service
 * is created. The answer and any DaoException come back unchanged.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.aftersale.AfterSaleRequsetInfo;
import com.nd.android.storesdk.bean.aftersale.StoreAfterSaleInfo;
import com.nd.android.storesdk.dao.AfterSaleDao;
import com.nd.android.storesdk.service.IAfterSaleService;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Passes each request to one AfterSaleDao.
 */
public class AfterSaleService implements IAfterSaleService {
    /**
     * One DAO per service instance is reused for every request.
     */
    private final AfterSaleDao mAfterSaleDao = new AfterSaleDao();

    @Override
    public StoreAfterSaleInfo afterSales(AfterSaleRequsetInfo request) throws DaoException {
        return mAfterSaleDao.afterSales(request);
    }
}
