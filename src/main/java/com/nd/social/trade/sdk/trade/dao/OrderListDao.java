/*
 * Requests one page of the current user's orders. It builds a query URL with ${offset}, ${limit}
 * and, when present, ${filter} and ${orderby} placeholders. The values go into a map whose keys
 * match those placeholder names, and the inherited RestDao get receives both the URL and the map,
 * returning an OrderInfoList.
 */
package com.nd.social.trade.sdk.trade.dao;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.TradeConfig;
import com.nd.social.trade.sdk.trade.bean.OrderInfoList;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;
import com.nd.social.trade.sdk.trade.bean.request.OrderListRequestParam;

import java.util.HashMap;
import java.util.Map;

public class OrderListDao extends RestDao<String> {

    public OrderListDao() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private StringBuilder getResourceUri(TradeConfigParam tradeConfigParam) {
        return new StringBuilder(getResourceUri()).append(tradeConfigParam.getBizType());
    }

    public OrderInfoList getMyOrderList(TradeConfigParam tradeConfigParam, OrderListRequestParam orderRequestParam) throws DaoException {
        // $count=false is fixed. Offset and limit are always present, and the other placeholders
        // are added below only when needed.
        String post = getResourceUri(tradeConfigParam).toString() + "/orders/my?$count=false&$offset=${offset}&$limit=${limit}";
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("offset", orderRequestParam.getOffset());
        queryMap.put("limit", orderRequestParam.getLimit());
        String filterValue = orderRequestParam.getFilter();
        String orderValue = orderRequestParam.getOrder();
        // TextUtils.isEmpty treats both null and "" as empty, so either one leaves out the $filter
        // clause entirely.
        if (!TextUtils.isEmpty(orderRequestParam.getFilter())) {
            post += "&$filter=${filter}";
            // Only filter and orderby are encoded with Uri.encode, so a filter "a b" is stored as
            // "a%20b". Offset and limit go in as raw numbers.
            queryMap.put("filter", Uri.encode(filterValue));
        }
        if (!TextUtils.isEmpty(orderRequestParam.getOrder())) {
            post += "&$orderby=${orderby}";
            queryMap.put("orderby", Uri.encode(orderValue));
        }
        return get(post, queryMap, OrderInfoList.class);
    }

    @Override
    protected String getResourceUri() {
        return TradeConfig.TRADE_BASE_URL;
    }
}
