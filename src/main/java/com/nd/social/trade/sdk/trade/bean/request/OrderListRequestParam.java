/*
 * A mutable holder for a paged "my orders" request.
 */
package com.nd.social.trade.sdk.trade.bean.request;

/**
 * The page, filter and order of a "my orders" request.
 */
public class OrderListRequestParam {
    /**
     * Offset and limit have setters and start at 0. Filter and order have only getters.
     */
    private int offset;
    private int limit;
    private String filter;
    private String order;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getFilter() {
        return filter;
    }

    public String getOrder() {
        return order;
    }
}
