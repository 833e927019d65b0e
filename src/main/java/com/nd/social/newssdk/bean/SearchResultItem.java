package com.nd.social.newssdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One item of a news search result; nothing in the program reads its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchResultItem implements Serializable {
	private static final long serialVersionUID = 1L;
}
