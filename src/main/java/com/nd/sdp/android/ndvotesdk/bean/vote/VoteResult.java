/*
 * Vote result as sent in JSON: totals, the chosen option ids and per-user vote counts keyed by
 * uid. getVoteCount and isVoted(long) read the vote_ids_count map, while isVoted() returns the
 * separate is_voted flag, so the two can disagree.
 */
package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.Map;

/**
 * 投票结果
 */
public class VoteResult implements Serializable{

	/** 投票总票数 */
	@JsonProperty("votes")
	private int num;
	/** 参与投票 用户数 */
	@JsonProperty("join_num")
	private int joinNum;
	/** 已投票的选项 id 集合 */
	@JsonProperty("res")
	private Map<Long, Long> itemsRes;
	/** 是否已投票 */
	@JsonProperty("is_voted")
	private boolean voted;
	/** 分用户投票的数量 */
	@JsonProperty("vote_ids_count")
	private Map<Long, Long> votedIds;

	public VoteResult() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public Map<Long, Long> getItemsRes() {
		return itemsRes;
	}

	public int getJoinNum() {
		return joinNum;
	}

	public int getNum() {
		return num;
	}

	@JsonIgnore
	public int getVoteCount(long uid) {
		// A missing map or uid gives 0. The long uid is boxed to Long to match the keys, e.g. a
		// map {42: 3} yields 3 for uid 42 and 0 for uid 7.
		if (votedIds != null && votedIds.containsKey(uid)) {
			return votedIds.get(uid).intValue();
		}
		return 0;
	}

	public Map<Long, Long> getVotedIds() {
		return votedIds;
	}

	public boolean isVoted() {
		return voted;
	}

	@JsonIgnore
	public boolean isVoted(long uid) {
		return getVoteCount(uid) != 0;
	}

	public void setItemsRes(Map<Long, Long> itemsRes) {
		this.itemsRes = itemsRes;
	}

	public void setJoinNum(int joinNum) {
		this.joinNum = joinNum;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setVoted(boolean voted) {
		this.voted = voted;
	}

	public void setVotedIds(Map<Long, Long> votedIds) {
		this.votedIds = votedIds;
	}

}
