/*
 * Jackson response of a point payment request. It echoes uid and order_id alongside the success
 * flag, the error text and the point order number.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 积分支付请求返回实体类
 */
public class PointPayResultInfo {
	@JsonProperty("uid")
	private String uid;
	@JsonProperty("error_msg")  //错误信息，result为０时存在
	private String error_msg;
	@JsonProperty("order_no")  //积分订单号，result为０时存在
	private String order_no;
	/**
	 * This is a primitive boolean, so a response without this key reads as false, the same as a
	 * failure.
	 */
	@JsonProperty("result")    // 积分操作成功为 1，　失败为０
	private boolean result;
	@JsonProperty("order_id")
	private String order_id;
	
	public String getUid() {
		return uid;
	}
	public String getError_msg() {
		return error_msg;
	}
	public String getOrder_no() {
		return order_no;
	}
	public boolean isResult() {
		return result;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setError_msg(String error_msg) {
		this.error_msg = error_msg;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
}
