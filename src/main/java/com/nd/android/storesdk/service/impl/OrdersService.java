/*
 * Order operations (creation, cancellation, detail and list queries, status lookup, self-take
 * tracing and goods comments) are all forwarded to one OrderDao made in the constructor. The only
 * object built per call is the OrderListDao returned by getOrderListDao. No argument is checked or
 * changed here, so every result and every DaoException comes straight from OrderDao.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.storesdk.bean.order.OrderDetail;
import com.nd.android.storesdk.bean.order.OrderDetailList;
import com.nd.android.storesdk.bean.order.OrderFlowList;
import com.nd.android.storesdk.bean.order.OrderPostParam;
import com.nd.android.storesdk.bean.order.OrderPostResult;
import com.nd.android.storesdk.bean.order.OrderSummary;
import com.nd.android.storesdk.bean.order.OrderSummaryList;
import com.nd.android.storesdk.dao.OrderDao;
import com.nd.android.storesdk.dao.OrderListDao;
import com.nd.android.storesdk.dao.bean.OrderPostBean;
import com.nd.android.storesdk.service.IOrdersService;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class OrdersService implements IOrdersService {
    /**
     * One instance serves every call on this service.
     */
    private OrderDao mOrderDao;

    public OrdersService() {
        mOrderDao = new OrderDao();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    @Override
    public OrderSummary cancelOrder(String orderId) throws DaoException {
        return mOrderDao.cancelOrder(orderId);
    }

    @Override
    public CmtIrtInterAction commentGoods(String transactionId, String goodsId, String content, boolean isAnonymous, int score) throws DaoException {
        // Passes score and isAnonymous through as given; no range is enforced here.
        return mOrderDao.commentGoods(transactionId, goodsId, content, isAnonymous, score);
    }

    @Override
    public OrderPostResult createOrderPost(OrderPostParam orderPostParam) throws DaoException {
        // Order creation has two forms. This one takes a prepared OrderPostParam, and the next one
        // takes separate arguments with the goods as OrderPostBean lines; both return the
        // OrderPostResult from OrderDao.
        return mOrderDao.createOrderPost(orderPostParam);
    }

    @Override
    public OrderPostResult createOrderPost(List<OrderPostBean> goodsList, String addressId, String contactId, double totalPrice, double freight, double featureDiscount, String couponId, String appendMessage, boolean needInvoice, String invoiceTitle) throws DaoException {
        return mOrderDao.createOrderPost(goodsList, addressId, contactId, totalPrice, freight, featureDiscount, couponId, appendMessage, needInvoice, invoiceTitle);
    }

    @Override
    public OrderPostResult createVirtualCurrencyOrderPost(OrderPostParam param) throws DaoException {
        // Virtual-currency order creation also comes in an object form and an argument form. The
        // argument form has no price, freight, discount or invoice arguments.
        return mOrderDao.createVirtualCurrencyOrderPost(param);
    }

    @Override
    public OrderPostResult createVirtualCurrencyOrderPost(List<OrderPostBean> goodsList, String addressId, String contactId, String couponId, String appendMessage) throws DaoException {
        return mOrderDao.createVirtualCurrencyOrderPost(goodsList, addressId, contactId, couponId, appendMessage);
    }

    @Override
    public OrderDetail getOrderDetail(String orderId) throws DaoException {
        return mOrderDao.getOrderDetail(orderId);
    }

    @Override
    public OrderListDao getOrderListDao(long offset, int limit, String status, String extraParam) {
        // Returns a new OrderListDao on each call, holding the offset, limit, status and
        // extraParam.
        return new OrderListDao(offset,limit,status,extraParam);
    }

    @Override
    public OrderDetailList getOrdersDetailList(List<String> orderIds) throws DaoException {
        // Detail lookup for a list of order ids; the list is passed on as is.
        return mOrderDao.getOrdersDetailList(orderIds);
    }

    @Override
    public OrderSummaryList getOrdersList(long offset, int limit, String status) throws DaoException {
        return mOrderDao.getOrdersList(offset,limit,status);
    }

    @Override
    public int searchOrderStatus(String orderId) throws DaoException {
        // Returns the status as the int that OrderDao gives.
        return mOrderDao.searchOrderStatus(orderId);
    }

    @Override
    public OrderFlowList traceSelfTakeOrder(String orderId) throws DaoException {
        return mOrderDao.traceSelfTakeOrder(orderId);
    }
}
