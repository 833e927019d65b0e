/*
 * Extends GoodsSummaryInfo, so one detail response fills both the summary fields and these;
 * Jackson reads all of them through the annotated private fields and nothing sets them afterwards.
 */
package com.nd.android.storesdk.bean.goods;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Goods with their state (1 on sale), type (ServiceConstants.GOODS_TYPE), stock, ship fee and sku.
 */
public class GoodsDetailInfo extends GoodsSummaryInfo {
    @JsonProperty("status")
    private int status;
    /**
     * Read through ServiceConstants.getGoodsType: 1 gives VIRTUAL, any other value, 0 included,
     * gives REAL.
     */
    @JsonProperty("type")
    private int type;
    @JsonProperty("inventory")
    private int inventory;
    @JsonProperty("ship_fee")
    private double shipFee;
    @JsonProperty("sku_id")
    private String skuId;

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getInventory() {
        return inventory;
    }

    public double getShipFee() {
        return shipFee;
    }

    public String getSkuId() {
        return skuId;
    }
}
