/*
 * One page of votes as read from JSON, with count and items mapped to the same names. count is
 * taken as given rather than derived from items, so the two can differ, and items stays null when
 * absent.
 */
package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

public class VoteInfoList implements Serializable {

	private static final long serialVersionUID = 4607117804523986076L;

	@JsonProperty("count")
	private int count;

	@JsonProperty("items")
	private List<VoteInfo> items;

	public VoteInfoList() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public int getCount() {
		return count;
	}

	public List<VoteInfo> getItems() {
		return items;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setItems(List<VoteInfo> items) {
		this.items = items;
	}
}
