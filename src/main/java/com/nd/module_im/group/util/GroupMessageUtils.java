/*
 * Classifies a message by the kind of conversation it belongs to.
 */
package com.nd.module_im.group.util;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation_GRP;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public final class GroupMessageUtils {
    private GroupMessageUtils() {
    }

    /**
     * Whether the message belongs to a group conversation.
     */
    public static boolean isGroupMessage(ISDPMessage message) {
        // A null conversation also gives false, since instanceof is false for null.
        return _IMManager.instance.getConversation(message.getConversationId()) instanceof IConversation_GRP;
    }
}
