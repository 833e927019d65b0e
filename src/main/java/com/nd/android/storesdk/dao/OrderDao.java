/*
 * Builds the REST calls on ${baseURL}orders. Each method joins an order or transaction id and an
 * action path to that URI, then posts, gets, patches or deletes through the inherited RestDao
 * helpers. Creating an order comes in two shapes: a ready OrderPostParam, or loose arguments that
 * orderBody gathers into a map. The virtual-currency variants send to orders/virtual and leave out
 * the price, freight, discount and invoice fields. The list URL comes from OrderListDao.listUrl,
 * so the uncached call here and the cached page send the same query.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.storesdk.bean.order.OrderDetail;
import com.nd.android.storesdk.bean.order.OrderDetailList;
import com.nd.android.storesdk.bean.order.OrderFlowList;
import com.nd.android.storesdk.bean.order.OrderPostParam;
import com.nd.android.storesdk.bean.order.OrderPostResult;
import com.nd.android.storesdk.bean.order.OrderSummary;
import com.nd.android.storesdk.bean.order.OrderSummaryList;
import com.nd.android.storesdk.dao.bean.OrderPostBean;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * REST access to the signed-in user's orders.
 */
public class OrderDao extends RestDao<OrderSummary> {

    @Override
    protected String getResourceUri() {
        return "${baseURL}orders";
    }

    /**
     * Posts to orders/{id}/cancel with no body. The answer is parsed as an OrderSummary.
     */
    public OrderSummary cancelOrder(String orderId) throws DaoException {
        return post(getResourceUri() + "/" + orderId + "/cancel", null, null, OrderSummary.class);
    }

    public CmtIrtInterAction commentGoods(String transactionId, String goodsId, String content, boolean isAnonymous, int score)
            throws DaoException {
        // The keys are the server's field names. The path carries the transaction id, not an order
        // id.
        Map<String, Object> body = new HashMap<>();
        body.put("goods_id", goodsId);
        body.put("content", content);
        body.put("anonymous", isAnonymous);
        body.put("score", score);
        return post(getResourceUri() + "/" + transactionId + "/comments", body, null, CmtIrtInterAction.class);
    }

    /**
     * Sends the prepared parameter object as the whole body to the bare orders URI.
     */
    public OrderPostResult createOrderPost(OrderPostParam param) throws DaoException {
        return post(getResourceUri(), param, null, OrderPostResult.class);
    }

    public OrderPostResult createOrderPost(List<OrderPostBean> goodsList, String addressId, String contactId, double totalPrice,
            double freight, double featureDiscount, String couponId, String appendMessage, boolean needInvoice, String invoiceTitle)
            throws DaoException {
        // orderBody fills the items, address, contact, coupon and remark keys shared with the
        // virtual path. The priced and invoice keys are added on top of the same map.
        Map<String, Object> body = orderBody(goodsList, addressId, contactId, couponId, appendMessage);
        body.put("amount", totalPrice);
        body.put("shipfee", freight);
        body.put("discount", featureDiscount);
        body.put("need_invoice", needInvoice);
        body.put("invoice_title", invoiceTitle);
        return post(getResourceUri(), body, null, OrderPostResult.class);
    }

    /**
     * Same as createOrderPost with a parameter object, but posted to orders/virtual.
     */
    public OrderPostResult createVirtualCurrencyOrderPost(OrderPostParam param) throws DaoException {
        return post(getResourceUri() + "/virtual", param, null, OrderPostResult.class);
    }

    public OrderPostResult createVirtualCurrencyOrderPost(List<OrderPostBean> goodsList, String addressId, String contactId,
            String couponId, String appendMessage) throws DaoException {
        // Only orderBody's five keys are sent here: no amount, shipfee, discount, need_invoice or
        // invoice_title.
        return post(getResourceUri() + "/virtual", orderBody(goodsList, addressId, contactId, couponId, appendMessage), null,
                OrderPostResult.class);
    }

    /**
     * Returns a new HashMap that the caller may extend. Null arguments are kept as null values,
     * because HashMap allows them.
     */
    private static Map<String, Object> orderBody(List<OrderPostBean> goodsList, String addressId, String contactId, String couponId,
            String appendMessage) {
        Map<String, Object> body = new HashMap<>();
        body.put("items", goodsList);
        body.put("address_id", addressId);
        body.put("contact_id", contactId);
        body.put("coupon_id", couponId);
        body.put("remark", appendMessage);
        return body;
    }

    public OrderDetail getOrderDetail(String orderId) throws DaoException {
        return get(getResourceUri() + "/" + orderId, null, OrderDetail.class);
    }

    public OrderDetailList getOrdersDetailList(List<String> orderIds) throws DaoException {
        // Posts the id list itself as the body to orders/details, so several details come back in
        // one call. An empty list is sent as it is.
        return post(getResourceUri() + "/details", orderIds, null, OrderDetailList.class);
    }

    /**
     * status is an OData filter such as "status eq 0", empty for every order.
     */
    public OrderSummaryList getOrdersList(long offset, int limit, String status) throws DaoException {
        // Shares OrderListDao.listUrl, so offset, limit and count=true are always sent. An empty
        // or null status leaves out the filter key and lists every order.
        return get(OrderListDao.listUrl(offset, limit, status), null, OrderSummaryList.class);
    }

    /**
     * 1 when the order is paid, else 0.
     */
    public int searchOrderStatus(String orderId) throws DaoException {
        // The answer is parsed as Integer and then unboxed to int. A null answer from get would
        // therefore raise NullPointerException here.
        return get(getResourceUri() + "/" + orderId + "/status", null, Integer.class);
    }

    public OrderFlowList traceSelfTakeOrder(String orderId) throws DaoException {
        // GETs orders/{id}/flows, parsed as an OrderFlowList.
        return get(getResourceUri() + "/" + orderId + "/flows", null, OrderFlowList.class);
    }

    /**
     * Removes a closed or received order from the user's orders.
     */
    public void deleteOrder(String orderId) throws DaoException {
        // DELETE on orders/{id}. Nothing is returned, and a failure reaches the caller only as
        // DaoException.
        delete(getResourceUri() + "/" + orderId, null, null);
    }
}
