/*
 * Compares the challenger's user id, as a decimal string (42 becomes "42"), with the signed-in
 * user's id; a null challenger gives false.
 */
package com.nd.ele.android.exp.core.biz.pk;

import com.nd.ele.android.exp.data.model.UcUserDisplay;
import com.nd.ele.android.exp.data.util.UcManagerUtil;

public class PkUserUtils {

    /**
     * Whether the challenger is the signed-in user.
     */
    public static boolean isCurrentUserChallenger(UcUserDisplay challenger) {
        return challenger != null && String.valueOf(challenger.getUserId()).equals(UcManagerUtil.getUserId());
    }
}
