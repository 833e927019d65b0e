/*
 * Calls on the trade server. Every call takes a TradeConfigParam that selects the business type,
 * and every call may fail with DaoException.
 */
package com.nd.social.trade.sdk.trade.service;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.bean.DeliverInfo;
import com.nd.social.trade.sdk.trade.bean.OrderInfo;
import com.nd.social.trade.sdk.trade.bean.OrderInfoList;
import com.nd.social.trade.sdk.trade.bean.OrderPostResult;
import com.nd.social.trade.sdk.trade.bean.PayVoucher;
import com.nd.social.trade.sdk.trade.bean.ServerInfo;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;
import com.nd.social.trade.sdk.trade.bean.request.OrderListRequestParam;

/**
 * The trade service: orders of a business type on the trade server.
 */
public interface ITradeService {
    /**
     * Creating an order answers with an OrderPostResult, not with the stored OrderInfo.
     */
    OrderPostResult createOrder(TradeConfigParam tradeConfigParam, OrderInfo orderInfo) throws DaoException;

    DeliverInfo doReceiveGood(TradeConfigParam tradeConfigParam, String orderId) throws DaoException;

    /**
     * There are two ways to page through my orders: with just an offset and a limit, or with the
     * OrderListRequestParam overload below, which also carries a filter and a sort order.
     */
    OrderInfoList getMyOrderList(TradeConfigParam tradeConfigParam, int offset, int limit) throws DaoException;

    OrderInfoList getMyOrderList(TradeConfigParam tradeConfigParam, OrderListRequestParam orderRequestParam) throws DaoException;

    OrderInfo getOrderInfo(TradeConfigParam tradeConfigParam, String orderId) throws DaoException;

    PayVoucher getPayVoucher(TradeConfigParam tradeConfigParam, String orderId) throws DaoException;

    ServerInfo getServerInfo(TradeConfigParam tradeConfigParam) throws DaoException;
}
