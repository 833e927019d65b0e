/*
 * Serializable bundle of what the reward dialogs need: business type, comma-separated type codes,
 * service item id, receiver id and name, success icon name, success hint and title.
 * RewardSelectDialog reads type to build its grid and passes the whole object through
 * RewardCallback. RewardResultDialog reads successIcon, recvUserId and successHint. The
 * no-argument constructor leaves every field null for the setters to fill.
 */
package com.nd.android.playingreward.view.model;

import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * 打赏信息
 *
 */
public class RewardInfo implements Serializable {
	private static final long serialVersionUID = 3345235077944946314L;

	private String summary; // 对话框标题
	/**
	 * Comma-separated codes from "1", "2" and "3", such as "1,2"; RewardSelectDialog splits it
	 * with no null check.
	 */
	private String type; // 可打赏的类型
	private String id; // 打赏项，面向服务
	private String recvUserId; // 待打赏对象id
	private String recvUserName;// 待打赏对象名称
	private String successIcon; // 打赏成功时显示的图标
	private String bizType; // 业务类型
	private String successHint; // 打赏成功提示信息
	
	

	public RewardInfo() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	/**
	 * The argument order differs from the field order: id and summary come last.
	 */
	public RewardInfo(String bizType, String type, String recvUserId,
			String recvUserName, String successIcon, String successHint,String id,String summary) {
		this.bizType = bizType;
		this.type = type;
		this.recvUserId = recvUserId;
		this.recvUserName = recvUserName;
		this.successIcon = successIcon;
		this.successHint = successHint;
		this.id = id;
		this.summary = summary;
	}

	public String getBizType() {
		return bizType;
	}

	public String getId() {
		return id;
	}

	public String getRecvUserId() {
		return recvUserId;
	}

	public String getRecvUserName() {
		return recvUserName;
	}
	
	public String getSuccessHint() {
		return successHint;
	}

	public String getSuccessIcon() {
		return successIcon;
	}

	public String getSummary() {
		return summary;
	}
	
	public String getType() {
		return type;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRecvUserId(String recvUserId) {
		this.recvUserId = recvUserId;
	}

	public void setRecvUserName(String recvUserName) {
		this.recvUserName = recvUserName;
	}

	public void setSuccessHint(String successHint) {
		this.successHint = successHint;
	}

	public void setSuccessIcon(String successIcon) {
		this.successIcon = successIcon;
	}
	
	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setType(String type) {
		this.type = type;
	}
}
