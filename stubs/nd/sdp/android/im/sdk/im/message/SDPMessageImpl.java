package nd.sdp.android.im.sdk.im.message;

/**
 * Stand-in for the vendor IM SDK's message class.
 */
public class SDPMessageImpl implements ISDPMessage {
    private final String mConversationId;
    private final String mSender;
    private final String mContent;
    private final long mTime;

    public SDPMessageImpl(String conversationId, String sender, String content, long time) {
        mConversationId = conversationId;
        mSender = sender;
        mContent = content;
        mTime = time;
    }

    @Override
    public String getConversationId() {
        return mConversationId;
    }

    @Override
    public String getSender() {
        return mSender;
    }

    @Override
    public String getContent() {
        return mContent;
    }

    @Override
    public long getTime() {
        return mTime;
    }
}
