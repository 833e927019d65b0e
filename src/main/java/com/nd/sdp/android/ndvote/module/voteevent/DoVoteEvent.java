package com.nd.sdp.android.ndvote.module.voteevent;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 投票后提交事件
 *
 */
public class DoVoteEvent extends BaseEvent {

    /**
     * Id matched against list items in VoteFragment; a null or empty id makes the fragment ignore
     * this event.
     */
    private String voteId;
    /**
     * A null result is also ignored by VoteFragment, so the listed item keeps its old result.
     */
    private VoteResult voteResult;

    /**
     * 投票事件
     * @param voteId 投票ID
     * @param voteResult 投票结果
     */
    public DoVoteEvent(String voteId, VoteResult voteResult) {
        super();
        this.voteId = voteId;
        this.voteResult = voteResult;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 获取投票ID
     * @return 投票ID
     */
    public String getVoteId() {
        return voteId;
    }

    /**
     * 获取投票结果
     * @return 投票结果
     */
    public VoteResult getVoteResult() {
        return voteResult;
    }

    /**
     * 设置投票Id
     * @param mVoteId 投票ID
     */
    public void setVoteId(String mVoteId) {
        this.voteId = mVoteId;
    }

    /**
     * 设置投票数据
     * @param voteResult 投票结果
     */
    public void setVoteResult(VoteResult voteResult) {
        this.voteResult = voteResult;
    }
}
