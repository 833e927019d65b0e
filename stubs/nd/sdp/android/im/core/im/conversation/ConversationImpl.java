package nd.sdp.android.im.core.im.conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_EndTime;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Stand-in for the vendor IM SDK's conversation class, held in memory by _IMManager.
 */
public class ConversationImpl implements IConversation {
    private final String mConversationId;
    private final MessageEntity mEntity;
    private final String mChatterUri;
    private final int mUnreadCount;
    private final List<ISDPMessage> mMessages = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, Object> mExtraInfo = new ConcurrentHashMap<>();

    public ConversationImpl(String conversationId, MessageEntity entity, String chatterUri, int unreadCount) {
        mConversationId = conversationId;
        mEntity = entity;
        mChatterUri = chatterUri;
        mUnreadCount = unreadCount;
    }

    @Override
    public String getConversationId() {
        return mConversationId;
    }

    @Override
    public MessageEntity getChatterEntity() {
        return mEntity;
    }

    @Override
    public String getChatterURI() {
        return mChatterUri;
    }

    @Override
    public long getLastMsgTime() {
        ISDPMessage latest = getLatestMessage();
        return latest == null ? 0 : latest.getTime() << 32 | mMessages.size();
    }

    @Override
    public ISDPMessage getLatestMessage() {
        int size = mMessages.size();
        return size == 0 ? null : mMessages.get(size - 1);
    }

    @Override
    public List<ISDPMessage> getMessages() {
        return new ArrayList<>(mMessages);
    }

    @Override
    public int getUnreadCount() {
        return mUnreadCount;
    }

    @Override
    public <T> T getExtraInfo(Class<T> type) {
        return type.cast(mExtraInfo.get(type));
    }

    public void setExtraInfo(Object extraInfo) {
        mExtraInfo.put(extraInfo.getClass(), extraInfo);
    }

    /**
     * Deleting the end time of a temporary conversation ends it: its messages go and it leaves
     * the conversation list.
     */
    @Override
    public void deleteExtraInfo(Object extraInfo) {
        mExtraInfo.remove(extraInfo.getClass());
        if (extraInfo instanceof IConversationExt_EndTime) {
            mMessages.clear();
            _IMManager.instance.removeConversation(mConversationId);
        }
    }

    /**
     * Messages are added in time order.
     */
    public void addMessage(ISDPMessage message) {
        mMessages.add(message);
    }

    @Override
    public int compareTo(IConversation another) {
        return Long.compare(another.getLastMsgTime(), getLastMsgTime());
    }
}
