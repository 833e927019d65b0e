package com.nd.social.crush.sdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of crushes/check: the ids asked about that the user has a crush on.
 */
public class CrushedItemList implements Serializable {
	@JsonProperty("ids")
	private List<Long> ids;

	public List<Long> getIds() {
		return ids;
	}
}
