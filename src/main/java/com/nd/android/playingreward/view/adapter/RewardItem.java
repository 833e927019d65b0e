/*
 * Holds one reward choice: its type code, display title and icon resource id, which RewardAdapter
 * binds to a row.
 */
package com.nd.android.playingreward.view.adapter;

import com.nd.sdp.imapp.fix.Hack;

public class RewardItem {
    public String type;
    public String title;
    public int iconRes;

    public RewardItem() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
