/*
 * Holds the vote service's host per environment, the API version segment and relative endpoint
 * paths. It also holds a mutable BASE_URL that VoteSdkManager writes and getResourceUri prefixes
 * onto a path.
 */
package com.nd.sdp.android.ndvotesdk;

import android.text.TextUtils;

public class VoteRequireUrl {

    public static final String VERSION = "v0.1/";

    public static final String DEV_URl = "http://dev.vote.example/";
    public static final String TEST_URl = "http://test.vote.example/";
    public static final String PRE_FORMAL_URl = "http://beta.vote.example/";
    public static final String FORMAL_URl = "http://vote.example/";

    public static final String VOTE_PUBLISH = "votes";	//发起投票
    public static final String VOTE_GET_LIST = "votes";
    public static final String VOTE_GET_LIST_BY_VOTE_IDS = "votes/infos";//根据投票ID集合获取投票列表
    public static final String VOTE_GET_DETAIL = "votes/";//+vote_id
    public static final String VOTE_DO_VOTE = "votes/";//+vote_id
    public static final String VOTE_DELETE_VOTE = "votes/";//+vote_id
    public static final String VOTE_USER_PART_LIST = "votes/user_votes";
    /**
     * Empty until VoteSdkManager.init runs, so it must be set before any getResourceUri call.
     */
    public static String BASE_URL = "";

    /**
     * Evaluated once at class load, while BASE_URL is still empty, so it holds only the relative
     * path and does not follow later changes to BASE_URL.
     */
    public static final String UPLOAD_SESSION_URI = BASE_URL + "images/sessions";

    public static String getResourceUri(String requestPath) {
        return TextUtils.isEmpty(requestPath) ? BASE_URL : (BASE_URL + requestPath);
    }

}
