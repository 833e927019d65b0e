package com.nd.module_im.im.util;

import nd.sdp.android.im.sdk._IMManager;

/**
 * Loads the signed-in user's conversations into the IM SDK.
 */
public enum ConversationDataSync {
    INSTANCE;

    public void sync() {
        _IMManager.instance.syncConversations();
    }
}
