package nd.sdp.android.im.core.agent;

/**
 * Stand-in for the vendor IM SDK's agent user (an app, friend or group agent that chats): its
 * uri, name, the url of its app page, and whether it only notifies.
 */
public class AgentUser {
    private final String mUri;
    private final String mName;
    private final String mUrl;
    private final boolean mNotifyAccount;

    public AgentUser(String uri, String name, String url, boolean notifyAccount) {
        mUri = uri;
        mName = name;
        mUrl = url;
        mNotifyAccount = notifyAccount;
    }

    public String getUri() {
        return mUri;
    }

    public String getName() {
        return mName;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isNotifyAccount() {
        return mNotifyAccount;
    }
}
