/*
 * A singleton that implements ITradeService and forwards each call to one of two DAOs created once
 * in its private constructor. Single-order operations such as create, receive, detail, pay voucher
 * and ping go to OrderDao, and list queries go to OrderListDao. The int-based list overload wraps
 * its arguments in an OrderListRequestParam and then goes through the same path as the
 * object-based overload.
 */
package com.nd.social.trade.sdk.trade.service.impl;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.bean.DeliverInfo;
import com.nd.social.trade.sdk.trade.bean.OrderInfo;
import com.nd.social.trade.sdk.trade.bean.OrderInfoList;
import com.nd.social.trade.sdk.trade.bean.OrderPostResult;
import com.nd.social.trade.sdk.trade.bean.PayVoucher;
import com.nd.social.trade.sdk.trade.bean.ServerInfo;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;
import com.nd.social.trade.sdk.trade.bean.request.OrderListRequestParam;
import com.nd.social.trade.sdk.trade.dao.OrderDao;
import com.nd.social.trade.sdk.trade.dao.OrderListDao;
import com.nd.social.trade.sdk.trade.service.ITradeService;

public class TradeService implements ITradeService {

    /**
     * Handles every single-order request, such as createOrder, doReceiveGood, getOrderInfo,
     * getPayVoucher and getServerInfo.
     */
    private OrderDao mOrderDao;
    /**
     * Handles only the paged "my orders" listing.
     */
    private OrderListDao mOrderListDo;

    private TradeService(){
        try{
            mOrderDao=new OrderDao();
            mOrderListDo=new OrderListDao();
        }catch(NoSuchMethodError e){

        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    /**
     * Holder class: INSTANCE is built when getInstance() first touches this class, and the JVM's
     * one-time class initialization keeps it unique.
     */
    private static class SingletonHolder {
        public static final TradeService INSTANCE = new TradeService();

        private SingletonHolder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static TradeService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public OrderPostResult createOrder(TradeConfigParam tradeConfigParam, OrderInfo orderInfo) throws DaoException {
        return mOrderDao.createOrder(tradeConfigParam,orderInfo);
    }

    @Override
    public DeliverInfo doReceiveGood(TradeConfigParam tradeConfigParam, String orderId) throws DaoException {
        return mOrderDao.doReceiveGood(tradeConfigParam,orderId);
    }

    @Override
    public OrderInfoList getMyOrderList(TradeConfigParam tradeConfigParam, int offset, int limit) throws DaoException {
        // Only offset and limit are set here, so no filter or order value is supplied by this
        // overload. For example, offset 20 and limit 10 fill ${offset} and ${limit} in the list
        // URL.
        OrderListRequestParam requestParam = new OrderListRequestParam();
        requestParam.setOffset(offset);
        requestParam.setLimit(limit);
        return getMyOrderList(tradeConfigParam, requestParam);
    }

    @Override
    public OrderInfoList getMyOrderList(TradeConfigParam tradeConfigParam, OrderListRequestParam orderRequestParam) throws DaoException {
        // Each list request, from either overload, ends here in OrderListDao.
        return mOrderListDo.getMyOrderList(tradeConfigParam,orderRequestParam);
    }

    @Override
    public OrderInfo getOrderInfo(TradeConfigParam tradeConfigParam, String orderId) throws DaoException {
        return mOrderDao.getOrderInfo(tradeConfigParam,orderId);
    }

    @Override
    public PayVoucher getPayVoucher(TradeConfigParam tradeConfigParam, String orderId) throws DaoException {
        return mOrderDao.getPayVoucher(tradeConfigParam,orderId);
    }

    @Override
    public ServerInfo getServerInfo(TradeConfigParam tradeConfigParam) throws DaoException {
        // Issues the "/ping" GET for this business type.
        return mOrderDao.getServerInfo(tradeConfigParam);
    }
}
