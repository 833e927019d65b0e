/*
 * Starts one round of IM data synchronisation for a user: friends, groups, official accounts, user
 * data, group join policies and conversations, in that order. A static syncing flag makes repeated
 * calls no-ops until resetSyncing clears it.
 */
package com.nd.module_im;

import android.content.Context;
import android.util.Log;

import com.nd.module_im.im.util.ConversationDataSync;
import com.nd.module_im.im.util.UserDataSync;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.contact.group.GroupInnerUtil;
import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.sdk.friend.impl.MyFriendsImpl;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinPolicyTempUpdateManager;

public final class IMDataSyncHelper {
    private static boolean syncing = false;

    public IMDataSyncHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void resetSyncing() {
        syncing = false;
    }

    public static void startDataSync(final Context context, final long userId) {
Log.e("levelTest", "IMDataSyn Start:"+context);
        // A non-positive user id, or a sync already marked as running, returns at once without
        // touching any data.
        if (userId <= 0 || syncing) {
            return;
        }
        // Set before the sync steps and never cleared in this class except by resetSyncing, so a
        // second run needs an explicit reset.
        syncing = true;

        MyFriendsImpl.getInstance().initFriends();
        // Group data is closed before being updated for the user, whose id is passed as a decimal
        // string.
        GroupInnerUtil.INSTANCE.close();
        GroupInnerUtil.INSTANCE.update(context, userId + "");
        MyOfficialAccounts.INSTANCE.initMyOfficialAccounts(userId);
        UserDataSync.getInstance().sync();
        JoinPolicyTempUpdateManager.INSTANCE.updateJoinPolicy(context);//群验证条件刷新
        ConversationDataSync.INSTANCE.sync();
    }
}
