package com.nd.sdp.android.ndvotesdk;

/**
 * The settings the vote SDK is started with.
 */
public interface IVoteSdkConfig {
    /**
     * The vote service's host, without the version path.
     */
    String getVoteUrl();
}
