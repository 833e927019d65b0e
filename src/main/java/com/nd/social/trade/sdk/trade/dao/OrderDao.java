/*
 * Builds REST endpoint URLs for a trade order and sends them through the inherited RestDao get and
 * post calls, which return bean types. Every public method starts from
 * getResourceUri(TradeConfigParam), which appends the business type to TradeConfig.TRADE_BASE_URL.
 * Each method then appends its own path and picks the HTTP verb. The no-argument getResourceUri()
 * override supplies that base URL, so the private overload depends on it.
 */
package com.nd.social.trade.sdk.trade.dao;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.TradeConfig;
import com.nd.social.trade.sdk.trade.bean.DeliverInfo;
import com.nd.social.trade.sdk.trade.bean.OrderInfo;
import com.nd.social.trade.sdk.trade.bean.OrderPostResult;
import com.nd.social.trade.sdk.trade.bean.PayVoucher;
import com.nd.social.trade.sdk.trade.bean.ServerInfo;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;

import java.text.MessageFormat;

/**
 * <p>Title: OrderDao</p>
 * <p>Description: 处理交易逻辑</p>
 *
 */
public class OrderDao extends RestDao<String> {

    public OrderDao() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns a new builder on each call, so appending a path never changes shared state. No
     * separator is inserted, so base "B" and bizType "shop" give "Bshop"; any slash has to come
     * from the base URL or the biz type.
     */
    private StringBuilder getResourceUri(TradeConfigParam tradeConfigParam) {
        return new StringBuilder(getResourceUri()).append(tradeConfigParam.getBizType());
    }

    /**
     * 创建订单
     *
     * @param tradeConfigParam config参数
     * @param orderInfo        参数
     * @return 返回订单创建后Id
     * @throws DaoException
     */
    public OrderPostResult createOrder(TradeConfigParam tradeConfigParam, OrderInfo orderInfo) throws DaoException {
        // Sends orderInfo as the POST body to "<base><bizType>/orders" and maps the response onto
        // OrderPostResult.
        return post(getResourceUri(tradeConfigParam).append("/orders").toString(), orderInfo, null, OrderPostResult.class);
    }

    /**
     * 确认收货
     *
     * @param tradeConfigParam config参数
     * @param orderId
     * @return 返回发货信息:物流、发货人等
     * @throws DaoException
     */
    public DeliverInfo doReceiveGood(TradeConfigParam tradeConfigParam, String orderId) throws DaoException {
        // MessageFormat puts orderId into {0} without URL-encoding it, so "A1" gives
        // ".../deliveries/A1/receive". A null orderId is formatted as "null".
        String post = getResourceUri(tradeConfigParam).append(MessageFormat.format("/deliveries/{0}/receive", orderId)).toString();
        // Sends a POST with no body; the server's reply is read as DeliverInfo.
        return post(post, null, null, DeliverInfo.class);
    }

    /**
     * 获取订单
     *
     * @param tradeConfigParam config参数
     * @param orderId
     * @return 订单详情
     * @throws DaoException
     */
    public OrderInfo getOrderInfo(TradeConfigParam tradeConfigParam, String orderId) throws DaoException {
        // A GET request on ".../orders/{orderId}", despite the variable name.
        String post = getResourceUri(tradeConfigParam).append(MessageFormat.format("/orders/{0}", orderId)).toString();
        return get(post, null, OrderInfo.class);
    }

    /**
     * 获取支付凭证
     *
     * @param tradeConfigParam config参数
     * @param orderId
     * @return 支付包含的BizOrder 以及 支付渠道信息
     * @throws DaoException
     */
    public PayVoucher getPayVoucher(TradeConfigParam tradeConfigParam, String orderId) throws DaoException {
        // Fetching the voucher uses POST with no body rather than GET.
        String post = getResourceUri(tradeConfigParam).append(MessageFormat.format("/pay/{0}", orderId)).toString();
        return post(post, null, null, PayVoucher.class);
    }

    /**
     * 获取ServerInfo
     *
     * @param tradeConfigParam
     * @return
     * @throws DaoException
     */
    public ServerInfo getServerInfo(TradeConfigParam tradeConfigParam) throws DaoException {
        // The "/ping" path under the biz type is read with GET and mapped onto ServerInfo.
        String post = getResourceUri(tradeConfigParam).append("/ping").toString();
        return get(post.toString(), null, ServerInfo.class);
    }

    @Override
    protected String getResourceUri() {
        // Every URL built in this class starts from this constant.
        return TradeConfig.TRADE_BASE_URL;
    }
}
