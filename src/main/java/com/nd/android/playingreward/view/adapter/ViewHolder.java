/*
 * Caches a row's icon and title views along with the position it was last bound to, so
 * RewardAdapter can rebind recycled rows and resolve clicks.
 */
package com.nd.android.playingreward.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;

public class ViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public int position;

    protected ViewHolder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
