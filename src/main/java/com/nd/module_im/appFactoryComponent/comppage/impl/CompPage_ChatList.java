package com.nd.module_im.appFactoryComponent.comppage.impl;

import com.nd.smartcan.appfactory.AppFactory;

import java.util.Map;

/**
 * The settings of the page chat_list (Pages_* of the app's configuration).
 */
public final class CompPage_ChatList {
    public static final String PAGE_URL = "cmp://com.nd.social.im/chat_list";

    private CompPage_ChatList() {
    }

    /**
     * Setting im_community_enabled: with the community on, folded groups leave the list and a
     * placeholder takes their place.
     */
    public static boolean isCommunityEnabled() {
        Map<String, Object> properties = AppFactory.instance().getPageProperties(PAGE_URL);
        return properties != null && Boolean.parseBoolean(String.valueOf(properties.get("im_community_enabled")));
    }
}
