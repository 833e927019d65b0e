package nd.sdp.android.im.sdk.group;

/**
 * Stand-in for the vendor IM SDK's group: id, name and whether the user folded its messages.
 */
public class Group {
    private final long mGid;
    private final String mGroupName;
    private final boolean mFolded;

    public Group(long gid, String groupName, boolean folded) {
        mGid = gid;
        mGroupName = groupName;
        mFolded = folded;
    }

    public long getGid() {
        return mGid;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public boolean isFolded() {
        return mFolded;
    }
}
