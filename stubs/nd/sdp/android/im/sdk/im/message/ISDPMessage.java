package nd.sdp.android.im.sdk.im.message;

/**
 * Stand-in for the vendor IM SDK's message.
 */
public interface ISDPMessage {
    String getConversationId();

    String getSender();

    String getContent();

    /**
     * Seconds.
     */
    long getTime();
}
