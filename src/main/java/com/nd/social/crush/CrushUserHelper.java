/*
 * Returns the logged-in user's uid, or 0 when there is no current user or user object.
 */
package com.nd.social.crush;

import com.nd.smartcan.accountclient.UCManager;

public class CrushUserHelper {
    public static long getCurrentUid() {
        return (UCManager.getInstance().getCurrentUser() != null &&
                UCManager.getInstance().getCurrentUser().getUser() != null) ?
                UCManager.getInstance().getCurrentUser().getUser().getUid() : 0;
    }
}
