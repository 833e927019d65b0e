/*
 * Serializable, Jackson-mapped single crush entry: a user id, the crush time, a status code and a
 * countdown. isCrushing derives from the status.
 */
package com.nd.social.crush.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.Date;

/**
 * 名字： com.nd.social.crush.sdk.bean
 * 功能：
 * 对象模型
 */
public class CrushItem implements Serializable {

	@JsonProperty("uid")
	private long uid;

	/**
	 * Status 1 counts as crushing. Status 2 and any other value make isCrushing false.
	 */
	public static final int STATUS_CRUSHED = 1;
	public static final int STATUS_CRUSH_CANCELED = 2;

	@JsonProperty("crush_time")
	private Date crushTime;
	@JsonProperty("status")
	private int status;
	@JsonProperty("count_down")
	private long countDown;

	public CrushItem() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public long getUid() {
		return uid;
	}

	public Date getCrushTime() {
		return crushTime;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Negative countdowns are clamped, so -5 reads as 0, while 30 reads as 30. The setter stores
	 * the raw value.
	 */
	public long getCountDown() {
		return countDown > 0 ? countDown : 0;
	}

	@JsonIgnore
	public boolean isCrushing() {
		return status == STATUS_CRUSHED;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public void setCrushTime(Date crushTime) {
		this.crushTime = crushTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setCountDown(long countDown) {
		this.countDown = countDown;
	}
}
