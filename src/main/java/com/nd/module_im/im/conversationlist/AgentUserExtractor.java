/*
 * Pulls the agent user out of a cache value. call forwards to getAgentUser.
 */
package com.nd.module_im.im.conversationlist;

import com.nd.module_im.contactCache.CacheValue;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.core.agent.AgentUser;

import rx.functions.Func1;

class AgentUserExtractor implements Func1<CacheValue<AgentUser>, AgentUser> {
    final AppAgentConversationItem item;

    AgentUserExtractor(AppAgentConversationItem appAgentItem) {
        item = appAgentItem;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns the pair's second element as it is, so if the cache value holds no user, null passes
     * through unchanged.
     */
    public AgentUser getAgentUser(CacheValue<AgentUser> cacheValue) {
        return cacheValue.second;
    }

    @Override
    public AgentUser call(CacheValue<AgentUser> cacheValue) {
        return getAgentUser(cacheValue);
    }
}
