/*
 * Each call hands out a new service object, built on the microblog_url read from the weibo
 * component's configuration at that moment. A guest gets a DaoException with code 401 before any
 * service is made, and callers catch it like any other failure of the request.
 */
package com.nd.android.weiboui.business;

import com.nd.android.weiboui.MicroblogCommentService;
import com.nd.android.weiboui.MicroblogService;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.WeiboComponent;

/**
 * The microblog services of the signed-in user, on the weibo component's microblog_url.
 */
public enum MicroblogManager {
    INSTANCE;

    private static String baseUrl() throws DaoException {
        // The guest check runs before the configuration is read, so a guest never gets a service
        // object at all.
        if (UCManager.getInstance().isGuest()) {
            throw new DaoException(401, "sign in first");
        }
        return AppFactory.instance().getConfigManager().getServiceBean(WeiboComponent.COMPONENT_ID)
                .getProperty("microblog_url", null);
    }

    public MicroblogService getMicroBlogService() throws DaoException {
        return new MicroblogService(baseUrl());
    }

    public MicroblogCommentService getMicroblogCommentService() throws DaoException {
        return new MicroblogCommentService(baseUrl());
    }
}
