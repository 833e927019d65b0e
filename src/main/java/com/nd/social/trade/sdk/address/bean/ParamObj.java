package com.nd.social.trade.sdk.address.bean;

/**
 * The parameters of an address request: its business type ("auction" when empty).
 */
public class ParamObj {
	private String bizTypeVaule;

	public String getBizTypeVaule() {
		return bizTypeVaule;
	}
}
