package com.nd.android.weiboui;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.Serializable;
import java.util.Map;

/**
 * Publishes the vote of a post in the vote service (the vote component's ndvote_service_host),
 * as the vote component does.
 */
public class VoteUploader {
    public static final String VOTE_COMPONENT_ID = "com.nd.social.component.ndvote";
    private static final VoteUploader instance = new VoteUploader();

    public static VoteUploader getInstance() {
        return instance;
    }

    /**
     * The vote service's address of its votes, or of one.
     */
    public static String votesUrl() {
        return AppFactory.instance().getConfigManager().getServiceBean(VOTE_COMPONENT_ID)
                .getProperty("ndvote_service_host", null) + "/v0.1/votes";
    }

    /**
     * The id of the published vote.
     */
    @SuppressWarnings("unchecked")
    public String uploadVote(Serializable voteInfo) throws DaoException {
        Map<String, Object> vote = new RestDao<Object>() {
            @Override
            protected String getResourceUri() {
                return votesUrl();
            }
        }.post(voteInfo, null, Map.class);
        return vote == null || vote.get("id") == null ? null : String.valueOf(vote.get("id"));
    }
}
