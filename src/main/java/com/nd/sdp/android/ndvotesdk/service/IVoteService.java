/*
 * Acts on one vote by id: reads it, publishes a new one, casts a vote for a list of item ids, or
 * deletes it. Each call has a plain form and a form that adds virtualId and virtualType, and
 * failures surface as DaoException.
 */
package com.nd.sdp.android.ndvotesdk.service;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * One vote: read, publish, vote, delete.
 */
public interface IVoteService {
    void deleteVote(String id) throws DaoException;

    void deleteVote(String id, long virtualId, long virtualType) throws DaoException;

    VoteResult doVote(String id, List<Long> items) throws DaoException;

    VoteResult doVote(String id, List<Long> items, long virtualId, long virtualType) throws DaoException;

    VoteInfo getVoteInfo(String id) throws DaoException;

    VoteInfo getVoteInfo(String id, long virtualId, long virtualType) throws DaoException;

    VoteInfo publishVote(VoteInfo voteInfo) throws DaoException;

    VoteInfo publishVote(VoteInfo voteInfo, long virtualId, long virtualType) throws DaoException;
}
