/*
 * Jackson response holding an array of supported channel ids and a message code. payment_channel
 * is null, not empty, when its key is missing.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 获取支持的支付渠道列表
 * 
 */
public class PaymentGetPaymentChannelResult {

	@JsonProperty("payment_channel")
	private String[] payment_channel;
	
	@JsonProperty("msg_code")
	private String msg_code;
	
	public String[] getPayment_channel() {
		return payment_channel;
	}

	public String getMsg_code() {
		return msg_code;
	}

	public void setPayment_channel(String[] payment_channel) {
		this.payment_channel = payment_channel;
	}

	public void setMsg_code(String msg_code) {
		this.msg_code = msg_code;
	}

}
