/*
 * Serializable, Jackson-mapped result of cancelling a crush: a code, a countdown and a crush
 * limit. isSuccess and isRecover are derived and kept out of JSON.
 */
package com.nd.social.crush.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * 名字： com.nd.social.crush.sdk.bean
 * 功能：
 *  取消心动操作的结果
 */
public class UnCrushResult implements Serializable {

	@JsonProperty("code")
	private int code;

	private long uid;

	@JsonProperty("count_down")
	private long countDown;

	/**
	 * Static but not final, like the codes in CrushResult; code 1 has no predicate of its own.
	 */
	public static int SUCCESS_CODE = 0;
	public static int FAIL_CODE_NEVER_CRUSH = 1;

	@JsonProperty("crush_limit")
	private long limit;

	public UnCrushResult() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public int getCode() {
		return code;
	}

	public long getUid() {
		return uid;
	}

	public long getCountDown() {
		return countDown;
	}

	public long getLimit() {
		return limit;
	}

	@JsonIgnore
	public boolean isRecover() {
		return countDown <= 0;
	}

	@JsonIgnore
	public boolean isSuccess() {
		return code == SUCCESS_CODE;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public void setCountDown(long countDown) {
		this.countDown = countDown;
	}

	public void setLimit(long limit) {
		this.limit = limit;
	}
}
