/*
 * Wraps an account User for a vote's publisher. getNickname and getUid read from the wrapped User,
 * not from the nickname and uid fields, so setUser must come first or those getters throw
 * NullPointerException.
 */
package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.core.User;

import java.io.Serializable;

public class VoteUser implements Serializable{
	private static final long serialVersionUID = 4608557804520986178L;
	private long uid;
	private String nickname;
	private User user;
	public VoteUser() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	public String getNickname() {
		return user.getNickName();
	}
	public long getUid() {
		return user.getUid();
	}
	public User getUser() {
		return user;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setUid(long uid) {
		this.uid = uid;
	}
	public void setUser(User user) {
		this.user = user;
	}
}
