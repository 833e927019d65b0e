package nd.sdp.android.im.contact.group;

import android.content.Context;

import com.nd.stub.im.IMServiceData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;

/**
 * Stand-in for the vendor IM SDK's group store: the groups of the user it was updated with.
 */
public enum GroupInnerUtil {
    INSTANCE;

    private final Map<Long, Group> mGroups = new LinkedHashMap<>();

    public synchronized void close() {
        mGroups.clear();
    }

    public synchronized void update(Context context, String uid) {
        mGroups.clear();
        for (Map<String, Object> record : IMServiceData.select("im_groups", "members", uid)) {
            long gid = IMServiceData.number(record, "gid");
            mGroups.put(gid, new Group(gid, IMServiceData.text(record, "name"), IMServiceData.flag(record, "folded")));
        }
    }

    public synchronized Group getGroup(long gid) {
        return mGroups.get(gid);
    }

    public synchronized List<Group> getGroups() {
        return new ArrayList<>(mGroups.values());
    }
}
