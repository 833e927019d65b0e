/*
 * Serializable holder for extra reward data: business type, reward item id and an addition string.
 * The Jackson JsonProperty annotations map the fields to the keys biz_type, award_id and addition.
 * The only declared constructor takes all three values, in that order.
 */
package com.nd.android.playingreward.view.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * 打赏附加信息
 *
 */
public class AwardInfo implements Serializable {
	private static final long serialVersionUID = 3345235077944946314L;

	/**
	 * 业务类型
	 */
	@JsonProperty("biz_type")
	private String bizType;

	/**
	 * 打赏项目id
	 */
	@JsonProperty("award_id")
	private String awardId;
	
	/**
	 * 打赏附加信息
	 */
	@JsonProperty("addition")
	private String addition;

	public AwardInfo(String bizType,String awardId,String addition) {
		this.bizType = bizType;
		this.awardId = awardId;
		this.addition = addition;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public String getAddition() {
		return addition;
	}

	public String getAwardId() {
		return awardId;
	}

	public String getBizType() {
		return bizType;
	}

	public void setAddition(String addition) {
		this.addition = addition;
	}

	public void setAwardId(String awardId) {
		this.awardId = awardId;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}
}
