/*
 * Describes one cached page of orders. The constructor fixes offset, limit, status filter and
 * extra key, and getDefaultDetailDefine turns them into the list URL plus a cacheExtraKey
 * parameter. The static listUrl is also used by OrderDao.getOrdersList, so both build the same
 * query.
 */
package com.nd.android.storesdk.dao;

import android.text.TextUtils;

import com.nd.android.storesdk.bean.order.OrderSummaryList;
import com.nd.android.storesdk.common.ToolUtils;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A page of the signed-in user's orders, kept per extra key (the user).
 */
public class OrderListDao extends CacheDao<OrderSummaryList> {
    private final long mOffset;
    private final int mLimit;
    private final String mStatus;
    private final String mExtraKey;

    public OrderListDao(long offset, int limit, String status, String extraKey) {
        mOffset = offset;
        mLimit = limit;
        mStatus = status;
        mExtraKey = extraKey;
    }

    /**
     * A LinkedHashMap keeps insertion order, so the keys reach ToolUtils.getUrlFormat as offset,
     * limit, count, then filter. For example, (0, 20, "status eq 0") gives offset 0, limit 20,
     * count true and filter status eq 0, in that order.
     */
    static String listUrl(long offset, int limit, String status) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        map.put("count", "true");
        // An empty or null status adds no filter key at all.
        if (!TextUtils.isEmpty(status)) {
            map.put("filter", status);
        }
        return ToolUtils.getUrlFormat("${baseURL}orders", map);
    }

    @Override
    protected String getResourceUri() {
        return "${baseURL}orders";
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // The extra key is joined with &. This relies on listUrl's query always holding offset,
        // limit and count.
        return super.getDefaultDetailDefine().withApi(listUrl(mOffset, mLimit, mStatus) + "&cacheExtraKey=" + mExtraKey);
    }
}
