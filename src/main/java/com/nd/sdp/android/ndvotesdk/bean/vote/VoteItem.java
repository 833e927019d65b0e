/*
 * One vote option, filled from JSON and stored in nd_vote_item. The JSON names differ from the
 * column names: item_image is stored as dentry_id and item_name as item_text.
 */
package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * 投票项
 * nd_vote_item
 */
@DatabaseTable(tableName = "nd_vote_item")
public class VoteItem implements Serializable{

	private static final long serialVersionUID = 4607117804520986078L;
	@JsonProperty("it_id")
	@DatabaseField(columnName = "it_id")
	private long itemId;
	/** 图片id */
	@JsonProperty("item_image")
	@DatabaseField(columnName = "dentry_id")
	private String dentryId;
	/** 纯文字内容 */
	@JsonProperty("item_name")
	@DatabaseField(columnName = "item_text")
	private String itemText;
	@JsonIgnore
	private boolean check;

	public VoteItem() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public String getDentryId() {
		return dentryId;
	}

	public long getItemId() {
		return itemId;
	}

	public String getItemText() {
		return itemText;
	}

	public boolean isCheck() {
		return check;
	}

	public void setDentryId(String dentryId) {
		this.dentryId = dentryId;
	}

	public void setIsCheck(boolean check) {
		this.check = check;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public void setItemText(String itemText) {
		this.itemText = itemText;
	}

}
