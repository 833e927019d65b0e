/*
 * Requests vote lists: those the user joined, those matching a scope and status with optional
 * business-type and scope-id filters, and those for a given list of vote ids. The URLs carry
 * ${name} placeholders, and a param map holds a value under each matching name. Each URL goes
 * through VirtualOrgHelper.addVirtualOrg before the request. getUserJoinVoteList and
 * getVoteListByIds store their URL in the url field that getResourceUri returns, while getVoteList
 * keeps its URL local.
 */
package com.nd.sdp.android.ndvotesdk.dao.vote;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.sdp.android.ndvotesdk.VirtualOrgHelper;
import com.nd.sdp.android.ndvotesdk.VoteRequireUrl;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfoList;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投票列表获取接口
 */
public class VoteListDao extends RestDao<VoteInfo> {

    private String url = null;

    /**
     * 获取用户参与的投票列表
     *
     * @param offset      偏移量
     * @param limit       获取数量
     */
    public VoteInfoList getUserJoinVoteList(int offset, int limit, long virtualId, long virtualType) throws DaoException {
        // $count=true is sent with the request, and the ${offset} and ${limit} placeholders match
        // the "offset" and "limit" keys put into param below.
        url = VoteRequireUrl.getResourceUri("votes/user_votes") + "?$count=true&$offset=${offset}&$limit=${limit}";
        url = VirtualOrgHelper.addVirtualOrg(url,virtualId,virtualType);
        Map<String, Object> param = new HashMap<>();
        param.put("offset", offset);
        param.put("limit", limit);

        return get(url, param, VoteInfoList.class);
    }

    /**
     * 获取指定条件的投票列表
     *
     * @param scope     投票范围类型
     * @param scopeId   投票范围id，为空时不过滤
     * @param bizType   业务类型，为空时不过滤
     * @param status    投票状态
     * @param offset    偏移量
     * @param limit     获取数量
     */
    public VoteInfoList getVoteList(int scope, String scopeId, String bizType,
                                    int status, int offset, int limit,
                                    long virtualId, long virtualType) throws DaoException {
        StringBuffer urlStr = new StringBuffer(VoteRequireUrl.getResourceUri("votes"));
        urlStr.append("?$count=true&$offset=${offset}&$limit=${limit}&status=${status}&scope_type=${scopeType}");
        Map<String, Object> param = new HashMap<>();
        param.put("offset", offset);
        param.put("limit", limit);
        param.put("status", status);
        param.put("scopeType", scope);
        // A null or empty filter adds neither its query part nor its param entry, so a scopeId of
        // "" or null does not filter by scope id. With both filters set, the query ends
        // "&biz_type=${bizType}&scope_id=${scopeId}".
        if (!TextUtils.isEmpty(bizType)) {
            urlStr.append("&biz_type=${bizType}");
            param.put("bizType", bizType);
        }
        if (!TextUtils.isEmpty(scopeId)) {
            urlStr.append("&scope_id=${scopeId}");
            param.put("scopeId", scopeId);
        }

        return get(VirtualOrgHelper.addVirtualOrg(urlStr.toString(),virtualId,virtualType), param, VoteInfoList.class);
    }

    /**
     * 按id获取一组投票列表
     */
    public VoteInfoList getVoteListByIds(List<String> ids, long virtualId, long virtualType) throws DaoException {
        url = VoteRequireUrl.getResourceUri("votes/infos");
        url = VirtualOrgHelper.addVirtualOrg(url, virtualId, virtualType);
        // The ids go into a POST body as {"object_ids":[...]}, and the anonymous TypeReference
        // gives VoteInfoList as the result type.
        return post(url, new VoteIds(ids), null, new TypeReference<VoteInfoList>() {
        });
    }

    @Override
    protected String getResourceUri() {
        return url;
    }

    private static class VoteIds {

        @JsonProperty("object_ids")
        public List<String> voteIds;

        VoteIds(List<String> ids) {
            voteIds = ids;
        }
    }
}
