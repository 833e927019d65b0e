/*
 * Declares paying an existing order, with a virtual flag and password or directly with virtual
 * currency.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.order.OrderPostResult;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Paying existing orders.
 */
public interface IPayService {
    OrderPostResult payOrderPost(String orderId, String virtualFlag, String password) throws DaoException;

    OrderPostResult payOrderPostVirtualCurrency(String orderId, String password) throws DaoException;
}
