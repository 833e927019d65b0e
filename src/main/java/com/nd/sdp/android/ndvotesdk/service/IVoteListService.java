/*
 * Reads pages of votes: the votes the user joined, votes filtered by status or by scope and
 * business type, or a given set of ids. Each read comes in a plain form and in a form that adds
 * virtualId and virtualType. Offset and limit page the results, and failures surface as
 * DaoException.
 */
package com.nd.sdp.android.ndvotesdk.service;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfoList;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * Lists of votes.
 */
public interface IVoteListService {
    VoteInfoList getUserJoinVoteList(int offset, int limit) throws DaoException;

    VoteInfoList getUserJoinVoteList(int offset, int limit, long virtualId, long virtualType) throws DaoException;

    VoteInfoList getVoteList(int offset, int limit) throws DaoException;

    VoteInfoList getVoteList(int status, int offset, int limit) throws DaoException;

    /**
     * The fullest filter takes scope type and id, business type and status together.
     */
    VoteInfoList getVoteList(int scopeType, String scopeId, String bizType, int status, int offset, int limit) throws DaoException;

    VoteInfoList getVoteList(int scopeType, String scopeId, String bizType, int status, int offset, int limit,
                             long virtualId, long virtualType) throws DaoException;

    VoteInfoList getVoteListByIds(List<String> ids) throws DaoException;

    VoteInfoList getVoteListByIds(List<String> ids, long virtualId, long virtualType) throws DaoException;
}
