/*
 * Sends requests that each act on one vote: publishing, reading details, casting a vote and
 * deleting. Each method builds a URL from a path under VoteRequireUrl and passes it, with the
 * virtual-org values, through VirtualOrgHelper.addVirtualOrg. publish and getVoteInfo store that
 * URL in the shared url field, which getResourceUri returns. doVote and deleteVote keep their URL
 * in a local variable instead.
 */
package com.nd.sdp.android.ndvotesdk.dao.vote;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.ndvotesdk.VirtualOrgHelper;
import com.nd.sdp.android.ndvotesdk.VoteRequireUrl;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 投票数据获取接口
 */
public class VoteDao extends RestDao<VoteInfo> {

    /**
     * Returned by getResourceUri. It is null until publish or getVoteInfo first assigns it, and
     * each later call to either one overwrites it.
     */
    private String url = null;


    /**
     * 发布一个投票
     *
     * @param voteInfo 投票详情
     */
    public VoteInfo publish(VoteInfo voteInfo, long virtualId, long virtualType) throws DaoException {
        url = VoteRequireUrl.getResourceUri("votes");
        url = VirtualOrgHelper.addVirtualOrg(url,virtualId,virtualType);
        // Unlike doVote, this post form is given no URL argument, so the url assigned just above
        // is what getResourceUri returns for it.
        return post(voteInfo, null, VoteInfo.class);
    }

    /**
     * 获取一个投票详情
     */
    public VoteInfo getVoteInfo(String voteId, long virtualId, long virtualType) throws DaoException {
        url = VoteRequireUrl.getResourceUri("votes/") + voteId;
        url = VirtualOrgHelper.addVirtualOrg(url,virtualId,virtualType);
        return get(url, null, VoteInfo.class);
    }

    /**
     * 投票
     */
    public VoteResult doVote(String voteId, List<Long> items, long virtualId, long virtualType) throws DaoException {
        String voteUrl = VoteRequireUrl.getResourceUri("votes/") + voteId;
        voteUrl = VirtualOrgHelper.addVirtualOrg(voteUrl,virtualId,virtualType);
        // The chosen item ids are wrapped so the JSON body is an object with an it_ids array, for
        // example {"it_ids":[3,5]} for items 3 and 5.
        return post(voteUrl, new ItemIds(items), null, VoteResult.class);
    }

    /**
     * 删除一个投票
     */
    public void deleteVote(String voteId, long virtualId, long virtualType) throws DaoException {
        String voteUrl = VoteRequireUrl.getResourceUri("votes/") + voteId;
        voteUrl = VirtualOrgHelper.addVirtualOrg(voteUrl,virtualId,virtualType);
        delete(voteUrl,null,null);
    }


    @Override
    protected String getResourceUri() {
        return url;
    }

    private static class ItemIds {

        @JsonProperty("it_ids")
        public List<Long> itemIds;

        ItemIds(List<Long> ids) {
            itemIds = ids;
        }

    }
}
