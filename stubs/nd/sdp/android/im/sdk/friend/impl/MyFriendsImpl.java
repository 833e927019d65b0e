package nd.sdp.android.im.sdk.friend.impl;

import com.nd.stub.im.IMServiceData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;

/**
 * Stand-in for the vendor IM SDK's friend list of the signed-in user.
 */
public class MyFriendsImpl {
    private static final MyFriendsImpl sInstance = new MyFriendsImpl();
    private final List<Long> mFriends = new ArrayList<>();

    public static MyFriendsImpl getInstance() {
        return sInstance;
    }

    public synchronized void initFriends() {
        mFriends.clear();
        for (Map<String, Object> record : IMServiceData.select("im_friends", "uid", _IMManager.currentUid())) {
            mFriends.add(IMServiceData.number(record, "friend_uid"));
        }
    }

    public synchronized List<Long> getFriends() {
        return new ArrayList<>(mFriends);
    }
}
