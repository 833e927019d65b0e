/*
 * Performs single-vote operations through one VoteDao: delete, cast a vote, read details and
 * publish. Each short overload passes -1 for both virtual-org values and calls its long form.
 * getVoteInfo and publishVote then look up the vote's publisher through VoteUserDao.getUser and
 * set it on the returned VoteInfo, so each of them makes a second request after the vote request.
 */
package com.nd.sdp.android.ndvotesdk.service.impl;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteUser;
import com.nd.sdp.android.ndvotesdk.dao.vote.VoteDao;
import com.nd.sdp.android.ndvotesdk.dao.vote.VoteUserDao;
import com.nd.sdp.android.ndvotesdk.service.IVoteService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 投票服务类
 */
public class VoteService implements IVoteService {

    /**
     * Created once in the constructor and shared by every caller of the singleton.
     */
    private VoteDao mVoteDao;

    public VoteService() {
        mVoteDao = new VoteDao();
    }

    private static class SingletonHolder {
        public static final VoteService INSTANCE = new VoteService();
    }

    public static VoteService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 删除投票
     *
     * @param id 投票id
     */
    @Override
    public void deleteVote(String id) throws DaoException {
        deleteVote(id,-1,-1);
    }

    @Override
    public void deleteVote(String id, long virtualId, long virtualType) throws DaoException {
        mVoteDao.deleteVote(id,virtualId,virtualType);
    }

    /**
     * 投票提交
     * @param items 选中指定id
     */
    @Override
    public VoteResult doVote(String id, List<Long> items) throws DaoException {
        return doVote(id, items,-1,-1);
    }

    @Override
    public VoteResult doVote(String id, List<Long> items, long virtualId, long virtualType) throws DaoException {
        return mVoteDao.doVote(id, items,virtualId,virtualType);
    }

    /**
     * 获取投票信息
     *
     * @param id 投票id
     * @return 投票信息
     */
    @Override
    public VoteInfo getVoteInfo(String id) throws DaoException {
        return getVoteInfo(id,-1,-1);
    }

    @Override
    public VoteInfo getVoteInfo(String id, long virtualId, long virtualType) throws DaoException {
        VoteInfo voteInfo = mVoteDao.getVoteInfo(id,virtualId,virtualType);
        // A null response skips the user lookup and is returned as null.
        if (voteInfo == null) {
            return null;
        }
        // getUser returns null when the uid is not resolved, so the vote can carry a null user. A
        // DaoException from this lookup propagates even though the vote itself has loaded.
        VoteUser user = VoteUserDao.getUser(voteInfo.getUid());
        voteInfo.setUser(user);
        return voteInfo;
    }

    /**
     * 发布投票
     *
     * @param voteInfo 投票数据
     * @return 投票详情
     */
    @Override
    public VoteInfo publishVote(VoteInfo voteInfo) throws DaoException {
        return publishVote(voteInfo,-1,-1);
    }

    @Override
    public VoteInfo publishVote(VoteInfo voteInfo, long virtualId, long virtualType) throws DaoException {
        VoteInfo vote = mVoteDao.publish(voteInfo,virtualId,virtualType);
        if(vote == null) {
            return null;
        }
        // The publisher is read from the vote the server returned, not from the voteInfo passed
        // in.
        vote.setUser(VoteUserDao.getUser(vote.getUid()));
        return vote;
    }
}
