/*
 * Serializable, Jackson-mapped result of a crush request. The code field decides the outcome
 * through isSuccess, isCrushLimited and isCrushedBefore, and crush_limit is carried with it.
 */
package com.nd.social.crush.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * 名字： com.nd.social.crush.sdk.bean
 * 功能：
 *  心动操作的结果
 */
public class CrushResult implements Serializable {

	/**
	 * These code constants are static but not final, so the predicates compare against whatever
	 * these fields hold at call time.
	 */
	public static int SUCCESS_CODE = 0;
	public static int FAIL_CODE_PEOPLE_LIMITED = 1;//超过 ”心动限制“crushLimit 结果
	public static int FAIL_CODE_CRUSHED_BEFORE = 2;
	public static int FAIL_CODE_CANNOT_CRUSH_ITSELF = 3;

	@JsonProperty("code")
	private int code;

	private long uid;

	@JsonProperty("crush_limit")
	private long limit;

	public CrushResult() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public int getCode() {
		return code;
	}

	public long getLimit() {
		return limit;
	}

	public long getUid() {
		return uid;
	}

	@JsonIgnore
	public boolean isCrushLimited() {
        // True only for code 1, meaning the crushLimit was exceeded. Code 3 has no predicate here,
        // so callers compare getCode themselves.
        return !isSuccess() && code == FAIL_CODE_PEOPLE_LIMITED;
	}

	@JsonIgnore
	public boolean isCrushedBefore() {
        return !isSuccess() && code == FAIL_CODE_CRUSHED_BEFORE;
	}

	@JsonIgnore
	public boolean isSuccess() {
		return code == SUCCESS_CODE;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setLimit(long limit) {
		this.limit = limit;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

}
