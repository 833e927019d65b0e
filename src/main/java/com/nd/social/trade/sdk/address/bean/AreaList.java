/*
 * A Jackson wrapper for an area response with "count" and an "items" array of Area, returned by
 * AreaDao.getAreaList. getList returns the stored list as is, possibly null.
 */
package com.nd.social.trade.sdk.address.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 地区列表实体类
 * 
 */
public class AreaList {
	@JsonProperty("count")
	private int count;
	@JsonProperty("items")
	private List<Area> items;

	public int getCount() {
		return count;
	}

	public List<Area> getList() {
		return items;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setList(List<Area> items) {
		this.items = items;
	}

}
