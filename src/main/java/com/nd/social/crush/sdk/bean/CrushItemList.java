/*
 * Serializable, Jackson-mapped page of crush entries. The count is read from JSON on its own and
 * is not computed from the items. The items stay null if the JSON has no "items".
 */
package com.nd.social.crush.sdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

/**
 * 名字： com.nd.social.crush.sdk.bean 功能：
 * 对象模型
 */
public class CrushItemList implements Serializable {

	@JsonProperty("count")
	private int count;
	@JsonProperty("items")
	private List<CrushItem> items;

	public CrushItemList() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public int getCount() {
		return count;
	}

	public List<CrushItem> getItems() {
		return items;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setItems(List<CrushItem> items) {
		this.items = items;
	}
}
