/*
 * A Jackson-mapped search result page that adds the "items" array to the fields from BaseListBean.
 */
package com.nd.social.newssdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social.newssdk.common.BaseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果详情返回Bean
 */
public class SearchResultDetail extends BaseListBean{

	private static final long serialVersionUID = -215452964666584689L;

	@JsonProperty("items")
	private List<SearchResultItem> items;

	/**
	 * 获取items
	 * @return items
	 */
	public List<SearchResultItem> getItems() {
		// Null becomes an empty list, and callers get a new copy on each call, so editing it never
		// changes this bean.
		return items == null ? new ArrayList<SearchResultItem>() : new ArrayList<SearchResultItem>(items);
	}

	/**
	 * 设置items
	 * @param items items
	 */
	public void setItems(List<SearchResultItem> items) {
		// Null is stored as an empty list, and the caller's list is copied rather than kept.
		if(items == null){
			this.items = new ArrayList<SearchResultItem>();
		}else{
			this.items = new ArrayList<SearchResultItem>(items);
		}
	}


}
