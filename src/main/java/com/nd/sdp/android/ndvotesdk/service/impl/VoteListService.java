/*
 * Serves vote lists by delegating to one VoteListDao, and for getVoteList it also attaches the
 * publisher's user data to each vote. The shorter overloads fill in defaults and chain down to the
 * eight-argument getVoteList or the three-argument getVoteListByIds, using -1 as the default
 * virtual-org values. getUserJoinVoteList and getVoteListByIds return the DAO's list as it is,
 * without users.
 */
package com.nd.sdp.android.ndvotesdk.service.impl;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfoList;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteUser;
import com.nd.sdp.android.ndvotesdk.dao.vote.VoteListDao;
import com.nd.sdp.android.ndvotesdk.dao.vote.VoteUserDao;
import com.nd.sdp.android.ndvotesdk.service.IVoteListService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 投票列表服务类
 */

public class VoteListService implements IVoteListService {

    /**
     * Created once in the constructor, so the singleton instance shares this one DAO with every
     * caller.
     */
    private VoteListDao mVoteDao;

    public VoteListService() {
        mVoteDao = new VoteListDao();
    }

    private static class SingletonHolder {
        public static final VoteListService INSTANCE = new VoteListService();
    }

    public static VoteListService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取用户参与的投票列表
     *
     * @param offset 偏移量
     * @param limit  获取数据
     * @return 用户参与的投票列表
     */
    @Override
    public VoteInfoList getUserJoinVoteList(int offset, int limit) throws DaoException {
        return getUserJoinVoteList(offset,limit,-1,-1);
    }

    @Override
    public VoteInfoList getUserJoinVoteList(int offset, int limit, long virtualId, long virtualType) throws DaoException {
        return mVoteDao.getUserJoinVoteList(offset,limit,virtualId,virtualType);
    }

    /**
     * 获取已结束的投票列表列表
     *
     * @param offset 偏移量
     * @param limit  获取数据
     * @return 已结束的投票列表列表
     */
    @Override
    public VoteInfoList getVoteList(int offset, int limit) throws DaoException {
        // Fixes the status at 3 and leaves the scope and filters to the next overload.
        return getVoteList(3, offset, limit);
    }

    /**
     * 获取指定状态的投票列表
     *
     * @param status 投票状态
     * @param offset 偏移量
     * @param limit  获取数量
     * @return 指定状态的投票列表
     */
    @Override
    public VoteInfoList getVoteList(int status, int offset, int limit) throws DaoException {
        // Passes scope type 1 with an empty scopeId and bizType, which the DAO treats as no
        // filter.
        return getVoteList(1, "", "", status, offset, limit);
    }

    /**
     * 根据条件获取投票列表
     */
    @Override
    public VoteInfoList getVoteList(int scopeType, String scopeId, String bizType, int status, int offset, int limit) throws DaoException {
        return getVoteList(scopeType,scopeId,bizType,status,offset,limit,-1,-1);
    }

    @Override
    public VoteInfoList getVoteList(int scopeType, String scopeId, String bizType, int status, int offset, int limit, long virtualId, long virtualType) throws DaoException {
        VoteInfoList voteInfoList = mVoteDao.getVoteList(scopeType,scopeId,bizType,status,offset,limit,virtualId,virtualType);
        if (voteInfoList == null) {
            return null;
        }
        List<VoteInfo> voteInfos = voteInfoList.getItems();
        // A missing or empty item list is returned without a user lookup.
        if (voteInfos != null && voteInfos.size() > 0) {
            int count = voteInfos.size();
            List<Long> uids = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                uids.add(voteInfos.get(i).getUid());
            }
            // One batched lookup covers all votes, and duplicate publisher ids collapse to one map
            // key. For votes by uids 7, 7 and 9, uids is [7, 7, 9], the map has keys 7 and 9, and
            // both votes by 7 get the same VoteUser.
            HashMap<Long, VoteUser> voteUserHashMap = VoteUserDao.getUserList(uids);
            for (int i = 0; i < count; i++) {
                // The map is non-null here because uids is non-empty. A vote whose publisher was
                // not returned gets a null user.
                voteInfos.get(i).setUser(voteUserHashMap.get(voteInfos.get(i).getUid()));
            }
        }

        return voteInfoList;
    }

    /**
     * 通过VoteID列表获取投票列表
     */
    @Override
    public VoteInfoList getVoteListByIds(List<String> ids) throws DaoException {
        return getVoteListByIds(ids,-1,-1);
    }

    @Override
    public VoteInfoList getVoteListByIds(List<String> ids, long virtualId, long virtualType) throws DaoException {
        return mVoteDao.getVoteListByIds(ids,virtualId,virtualType);
    }
}
