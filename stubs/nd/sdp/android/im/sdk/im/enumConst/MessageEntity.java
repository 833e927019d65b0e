package nd.sdp.android.im.sdk.im.enumConst;

/**
 * Stand-in for the vendor IM SDK's kinds of chatter.
 */
public enum MessageEntity {
    PERSON, GROUP, GROUP_AGENT, FILE_ASSISTANT, FRIEND_AGENT, APP_AGENT, PUBLIC_NUMBER
}
