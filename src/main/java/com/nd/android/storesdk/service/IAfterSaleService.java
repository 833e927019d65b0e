/*
 * Declares the single call that files an after-sale request and returns the resulting
 * StoreAfterSaleInfo.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.aftersale.AfterSaleRequsetInfo;
import com.nd.android.storesdk.bean.aftersale.StoreAfterSaleInfo;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * After-sale requests of orders.
 */
public interface IAfterSaleService {
    StoreAfterSaleInfo afterSales(AfterSaleRequsetInfo request) throws DaoException;
}
