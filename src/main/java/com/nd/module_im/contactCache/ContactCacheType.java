package com.nd.module_im.contactCache;

import nd.sdp.android.im.core.agent.AgentUser;
import nd.sdp.android.im.sdk._IMManager;

/**
 * A kind of contact that is cached, and where a missing one is loaded from.
 */
public abstract class ContactCacheType<T> {
    public static final ContactCacheType<AgentUser> AGENT = new ContactCacheType<AgentUser>() {
        @Override
        AgentUser load(String key) {
            return _IMManager.instance.getAgentUser(key);
        }
    };

    /**
     * The contact of the key, null when there is none.
     */
    abstract T load(String key);
}
