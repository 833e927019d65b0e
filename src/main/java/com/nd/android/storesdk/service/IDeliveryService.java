/*
 * Declares the call that confirms goods of an order were received.
 */
package com.nd.android.storesdk.service;

import com.nd.smartcan.frame.exception.DaoException;

/**
 * Receipt of delivered orders.
 */
public interface IDeliveryService {
    String receiveGoods(String orderId) throws DaoException;
}
