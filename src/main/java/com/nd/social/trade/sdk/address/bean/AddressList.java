/*
 * A Jackson wrapper for the "items" array of address responses. The list is exposed as stored,
 * without copying, and may be null.
 */
package com.nd.social.trade.sdk.address.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 地址列表实体类
 *
 */
public class AddressList {

	@JsonProperty("items")
	private List<Address> items;
	public List<Address> getList() {
		return items;
	}

	public void setList(List<Address> items) {
		this.items = items;
	}

}
