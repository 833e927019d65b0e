package com.nd.social.crush.sdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The crush rules: an HTML text whose images name content-service files in data-src.
 */
public class CrushRule implements Serializable {
	@JsonProperty("content")
	private String content;

	public String getContent() {
		return content;
	}
}
