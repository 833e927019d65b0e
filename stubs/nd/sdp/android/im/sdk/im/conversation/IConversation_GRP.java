package nd.sdp.android.im.sdk.im.conversation;

/**
 * Stand-in for the vendor IM SDK's group conversation; its chatter uri is the group id.
 */
public interface IConversation_GRP extends IConversation {
}
