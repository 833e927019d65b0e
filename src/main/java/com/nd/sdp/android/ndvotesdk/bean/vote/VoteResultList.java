/*
 * Pairs one VoteInfo with a list of VoteResult objects, mapped from the vote_info and vote_res
 * JSON properties. The two are held side by side and not linked, so the VoteInfo's own result is
 * unaffected.
 */
package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

public class VoteResultList implements Serializable {
	private static final long serialVersionUID = 4607117804520986178L;
	@JsonProperty("vote_info")
	private VoteInfo voteInfo;
	@JsonProperty("vote_res")
	private List<VoteResult> voteResList;

	public VoteResultList() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public VoteInfo getVoteInfo() {
		return voteInfo;
	}

	public List<VoteResult> getVoteResList() {
		return voteResList;
	}

	public void setVoteInfo(VoteInfo voteInfo) {
		this.voteInfo = voteInfo;
	}

	public void setVoteResList(List<VoteResult> voteResList) {
		this.voteResList = voteResList;
	}

}
