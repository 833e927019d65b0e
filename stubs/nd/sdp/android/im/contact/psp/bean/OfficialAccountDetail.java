package nd.sdp.android.im.contact.psp.bean;

/**
 * Stand-in for the vendor IM SDK's official account: its conversation id and name.
 */
public class OfficialAccountDetail {
    private final String conv_id;
    private final String name;

    public OfficialAccountDetail(String convId, String name) {
        this.conv_id = convId;
        this.name = name;
    }

    public String getConv_id() {
        return conv_id;
    }

    public String getName() {
        return name;
    }
}
