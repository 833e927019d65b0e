package nd.sdp.android.im.sdk.im.conversation;

import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Stand-in for the vendor IM SDK's conversation: its chatter, messages, unread count and extra
 * information. Conversations sort latest first.
 */
public interface IConversation extends Comparable<IConversation> {
    String getConversationId();

    MessageEntity getChatterEntity();

    String getChatterURI();

    /**
     * The time of the latest message, seconds in the high 32 bits and its sequence in the low
     * ones; 0 when the conversation has no message.
     */
    long getLastMsgTime();

    ISDPMessage getLatestMessage();

    List<ISDPMessage> getMessages();

    int getUnreadCount();

    <T> T getExtraInfo(Class<T> type);

    void deleteExtraInfo(Object extraInfo);
}
