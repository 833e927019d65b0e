/*
 * Serializable order line item used in order creation: Jackson maps each field to a snake_case
 * JSON key, such as goodsId to goods_id, and OrdersService hands lists of these beans to the order
 * creation calls. The gift fields are optional.
 */
package com.nd.android.storesdk.dao.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * Bean for order gift item
 * @ClassName: OrderPostBean
 */
public class OrderPostBean implements Serializable {
	
    @JsonProperty("goods_id")
	private String goodsId;
	@JsonProperty("sku_id")
	private String skuId;
	@JsonProperty("quantity")
	private int quantity;
	@JsonProperty("gift_receiver")
	private String giftReceiver;
	@JsonProperty("gift_remark")
	private String giftRemark;
	/**
	 * Fixed so that serialized instances stay readable across builds as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -215452964666584689L;
	
	/**
	 * Leaves giftReceiver and giftRemark null, which gives a plain line with no gift.
	 */
	public OrderPostBean(String goodsId, String skuId, int quantity) {
		this.goodsId = goodsId;
		this.skuId = skuId;
		this.quantity = quantity;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	/**
	 * Sets all five fields, so a gift line carries its receiver and remark alongside the goods,
	 * SKU and quantity.
	 */
	public OrderPostBean(String goodsId, String skuId, int quantity,
			String giftReceiver, String giftRemark) {
		this.goodsId = goodsId;
		this.skuId = skuId;
		this.quantity = quantity;
		this.giftReceiver = giftReceiver;
		this.giftRemark = giftRemark;
	}

	public String getGiftReceiver() {
		return giftReceiver;
	}

	public String getGiftRemark() {
		return giftRemark;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getSkuId() {
		return skuId;
	}

	public void setGiftReceiver(String giftReceiver) {
		this.giftReceiver = giftReceiver;
	}

	public void setGiftRemark(String giftRemark) {
		this.giftRemark = giftRemark;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}
}
