/*
 * Hands out the single VoteService and VoteListService instances behind their interfaces, through
 * a factory instance that is created lazily.
 */
package com.nd.sdp.android.ndvotesdk.service;

import com.nd.sdp.android.ndvotesdk.service.impl.VoteListService;
import com.nd.sdp.android.ndvotesdk.service.impl.VoteService;

/**
 * 投票服务工厂类
 */
public class VoteServiceFactory {
    private IVoteService mVoteService;
    private IVoteListService mVoteListService;
    public VoteServiceFactory() {

    }
    /**
     * The holder class is initialized, and INSTANCE created, only on the first getInstance call.
     */
    private static class SingletonHolder {
        public static final VoteServiceFactory INSTANCE = new VoteServiceFactory();
    }

    public static VoteServiceFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public IVoteListService getVoteListService() {
        // The field is reassigned on each call, but always to the same singleton.
        mVoteListService = VoteListService.getInstance();
        return mVoteListService;
    }

    public IVoteService getVoteService() {
        mVoteService = VoteService.getInstance();
        return mVoteService;
    }
}
