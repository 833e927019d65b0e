/*
 * Holds one reply of queryOrderList: the page of rows, the total, the sums, and three arrays of
 * filter choices that BillNoItemSelectPopWin can list. Jackson fills the private fields by their
 * @JsonProperty names, and an array absent from the reply stays null.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A page of the bills with the filters' choices and the sums.
 */
public class BillNoDetailResultInfo {
    @JsonProperty("msg")
    private String msg;
    /**
     * An int, so a reply without total reads as 0.
     */
    @JsonProperty("total")
    private int total;
    @JsonProperty("operate_type")
    private BillNoDetailTypeItemBean[] operate_type;
    @JsonProperty("order_type")
    private BillNoDetailTypeItemBean[] order_type;
    @JsonProperty("channel")
    private BillNoDetailTypeItemBean[] channel;
    @JsonProperty("sum")
    private BillNoDetailSum sum;
    @JsonProperty("rows")
    private BIllNoDetailNoRowsItem[] rows;

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public BillNoDetailTypeItemBean[] getOperate_type() {
        return operate_type;
    }

    public BillNoDetailTypeItemBean[] getOrder_type() {
        return order_type;
    }

    public BillNoDetailTypeItemBean[] getChannel() {
        return channel;
    }

    public BillNoDetailSum getSum() {
        return sum;
    }

    public BIllNoDetailNoRowsItem[] getRows() {
        return rows;
    }
}
