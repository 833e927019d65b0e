/*
 * Jackson bean for one payment channel entry, holding a name and a description. In
 * getSupportPointChannel, a null or empty array of these for a channel means the order cannot use
 * that channel.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 支付通道类
 *
 */

public class PayChannelItem{
	@JsonProperty("channel_name")
	private String channel_name;// 通道名字
	
	@JsonProperty("desc")
	private String desc;// 该支付通道的描述

	public String getChannel_name() {
		return channel_name;
	}

	public String getDesc() {
		return desc;
	}

	public void setChannel_name(String channel_name) {
		this.channel_name = channel_name;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	
}
