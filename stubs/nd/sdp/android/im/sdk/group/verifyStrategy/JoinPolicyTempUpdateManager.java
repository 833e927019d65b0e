package nd.sdp.android.im.sdk.group.verifyStrategy;

import android.content.Context;

import com.nd.stub.im.IMServiceData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.group.GroupInnerUtil;
import nd.sdp.android.im.sdk.group.Group;

/**
 * Stand-in for the vendor IM SDK's cache of the join policies (who may join, how) of the user's
 * groups.
 */
public enum JoinPolicyTempUpdateManager {
    INSTANCE;

    private final Map<Long, Integer> mPolicies = new HashMap<>();

    public synchronized void updateJoinPolicy(Context context) {
        mPolicies.clear();
        for (Group group : GroupInnerUtil.INSTANCE.getGroups()) {
            List<Map<String, Object>> records = IMServiceData.select("im_groups", "gid", group.getGid());
            if (!records.isEmpty()) {
                mPolicies.put(group.getGid(), (int) IMServiceData.number(records.get(0), "join_policy"));
            }
        }
    }

    /**
     * The group's join policy, -1 when it is not known.
     */
    public synchronized int getJoinPolicy(long gid) {
        Integer policy = mPolicies.get(gid);
        return policy == null ? -1 : policy;
    }
}
