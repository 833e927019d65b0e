/*
 * Serializable, Jackson-mapped counters for crushes: the crush count, the be-crushed count, free
 * count, crush limit and a never_crush flag, each read from the JSON name on its @JsonProperty.
 * isUnLimit derives from the limit and is kept out of JSON.
 */
package com.nd.social.crush.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * 名字： com.nd.social.crush.sdk.bean
 * 功能：
 * 对象模型
 */
public class CrushInfo implements Serializable {

	@JsonProperty("crush_count")
	private long crushCount;
	/**
	 * A crushLimit equal to this value means there is no limit.
	 */
	public static final int UN_LIMIT = 0;
	@JsonProperty("be_crush_count")
	private long beCrushedCount;
	@JsonProperty("free_count")
	private long freeCount;
	@JsonProperty("crush_limit")
	private long crushLimit;
	@JsonProperty("never_crush")
	private boolean neverCrush;

	public CrushInfo() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public long getCrushCount() {
		return crushCount;
	}

	public long getBeCrushedCount() {
		return beCrushedCount;
	}

	public long getFreeCount() {
		return freeCount;
	}

	public long getCrushLimit() {
		return crushLimit;
	}

	public boolean isNeverCrush() {
		return neverCrush;
	}

	@JsonIgnore
	public boolean isUnLimit() {
		return crushLimit == UN_LIMIT;
	}

	public void setCrushCount(long crushCount) {
		this.crushCount = crushCount;
	}

	public void setBeCrushedCount(long beCrushedCount) {
		this.beCrushedCount = beCrushedCount;
	}

	public void setFreeCount(long freeCount) {
		this.freeCount = freeCount;
	}

	public void setCrushLimit(long crushLimit) {
		this.crushLimit = crushLimit;
	}

	public void setNeverCrush(boolean neverCrush) {
		this.neverCrush = neverCrush;
	}

}
