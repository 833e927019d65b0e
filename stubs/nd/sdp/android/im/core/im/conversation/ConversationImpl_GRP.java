package nd.sdp.android.im.core.im.conversation;

import nd.sdp.android.im.sdk.im.conversation.IConversation_GRP;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * Stand-in for the vendor IM SDK's group conversation class; its chatter uri is the group id.
 */
public class ConversationImpl_GRP extends ConversationImpl implements IConversation_GRP {
    public ConversationImpl_GRP(String conversationId, String groupId, int unreadCount) {
        super(conversationId, MessageEntity.GROUP, groupId, unreadCount);
    }
}
