/*
 * Sets the static VoteRequireUrl.BASE_URL, either from a caller's config URL or from a fixed
 * environment host, and adds the version segment in both cases. The singleton holds no other
 * state, and each init returns it so calls can be chained.
 */
package com.nd.sdp.android.ndvotesdk;

import com.nd.smartcan.appfactory.keying.ProtocolConstant;

public class VoteSdkManager {

    public VoteSdkManager() {

    }

    public static VoteSdkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public VoteSdkManager init(IVoteSdkConfig config) {
        if (config != null) {
            VoteRequireUrl.BASE_URL = config.getVoteUrl() + "/" + VoteRequireUrl.VERSION;
        }
        return this;
    }

    /**
     * Maps the environment type to a host, and any type not listed falls back to the formal host.
     * The hosts already end in '/', so no separator is added before the version.
     */
    public VoteSdkManager init(ProtocolConstant.ENV_TYPE type) {

        String url = "";

        switch (type) {
            case DEV:
                url = VoteRequireUrl.DEV_URl;
                break;
            case FORMAL:
                url = VoteRequireUrl.FORMAL_URl;
                break;
            case TEST:
                url = VoteRequireUrl.TEST_URl;
                break;
            case PRE_FORMAL:
                url = VoteRequireUrl.PRE_FORMAL_URl;
                break;
            default:
                url = VoteRequireUrl.FORMAL_URl;
                break;
        }

        VoteRequireUrl.BASE_URL = url + VoteRequireUrl.VERSION;

        return this;
    }

    private static class SingletonHolder {
        public static final VoteSdkManager INSTANCE = new VoteSdkManager();
    }

}
