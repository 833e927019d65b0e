package com.nd.android.weiboui.business;

/**
 * The paid praise privileges (special praise kinds), which this program does not offer, and what
 * hears a praise.
 */
public class PrivilegeManager {

    public static boolean isPrivilegeEnable() {
        return false;
    }

    public interface OnPraiseListener {
        /**
         * Play the effect of a praise of the kind at the point (x, y) of the praise button.
         */
        void showPraiseEffect(int lastLikeType, float x, float y);

        /**
         * The post's praise changed: lastLikeType is the kind of the new praise, -1 when it was
         * taken back.
         */
        void onPraiseChanged(int lastLikeType, int newCount);
    }
}
