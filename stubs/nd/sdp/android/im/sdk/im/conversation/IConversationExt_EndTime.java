package nd.sdp.android.im.sdk.im.conversation;

/**
 * Stand-in for the vendor IM SDK's extra information of a temporary conversation: the time it
 * ends, in milliseconds. Deleting it from the conversation ends the conversation.
 */
public class IConversationExt_EndTime {
    private final long mEndTime;

    public IConversationExt_EndTime(long endTime) {
        mEndTime = endTime;
    }

    public long getEndTime() {
        return mEndTime;
    }
}
