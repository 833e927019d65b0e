package nd.sdp.android.im.contact.psp.enumConst;

/**
 * Stand-in for the vendor IM SDK's kinds of official account.
 */
public enum OfficialAccountType {
    TYPE_SUB
}
