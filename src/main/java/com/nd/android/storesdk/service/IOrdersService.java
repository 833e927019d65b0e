/*
 * Declares the signed-in user's order calls: cancel, comment, create (normal and virtual currency,
 * each from a parameter object or loose arguments), detail reads, list pages, status and self-take
 * flow. getOrderListDao hands back a DAO for a page instead of calling the server.
 */
package com.nd.android.storesdk.service;

import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.storesdk.bean.order.OrderDetail;
import com.nd.android.storesdk.bean.order.OrderDetailList;
import com.nd.android.storesdk.bean.order.OrderFlowList;
import com.nd.android.storesdk.bean.order.OrderPostParam;
import com.nd.android.storesdk.bean.order.OrderPostResult;
import com.nd.android.storesdk.bean.order.OrderSummary;
import com.nd.android.storesdk.bean.order.OrderSummaryList;
import com.nd.android.storesdk.dao.OrderListDao;
import com.nd.android.storesdk.dao.bean.OrderPostBean;
import com.nd.smartcan.frame.exception.DaoException;
import java.util.List;

/**
 * The signed-in user's orders.
 */
public interface IOrdersService {
    OrderSummary cancelOrder(String orderId) throws DaoException;

    CmtIrtInterAction commentGoods(String transactionId, String goodsId, String content, boolean isAnonymous, int score) throws DaoException;

    /**
     * Two creation forms: a ready parameter object, or the loose fields in the next overload.
     */
    OrderPostResult createOrderPost(OrderPostParam orderPostParam) throws DaoException;

    OrderPostResult createOrderPost(List<OrderPostBean> goodsList, String addressId, String contactId, double totalPrice, double freight, double featureDiscount, String couponId, String appendMessage, boolean needInvoice, String invoiceTitle) throws DaoException;

    /**
     * Virtual-currency creation takes no price, freight, discount or invoice arguments.
     */
    OrderPostResult createVirtualCurrencyOrderPost(OrderPostParam param) throws DaoException;

    OrderPostResult createVirtualCurrencyOrderPost(List<OrderPostBean> goodsList, String addressId, String contactId, String couponId, String appendMessage) throws DaoException;

    OrderDetail getOrderDetail(String orderId) throws DaoException;

    /**
     * Returns a DAO for one page rather than the page itself, and declares no DaoException.
     */
    OrderListDao getOrderListDao(long offset, int limit, String status, String extraParam);

    OrderDetailList getOrdersDetailList(List<String> orderIds) throws DaoException;

    /**
     * status narrows the page. Its form is left to the implementation.
     */
    OrderSummaryList getOrdersList(long offset, int limit, String status) throws DaoException;

    /**
     * Returns a plain int status for the order.
     */
    int searchOrderStatus(String orderId) throws DaoException;

    OrderFlowList traceSelfTakeOrder(String orderId) throws DaoException;
}
