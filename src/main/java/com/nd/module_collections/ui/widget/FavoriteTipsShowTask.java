/*
 * Shows a FavoriteTipsPop anchored to the given view group at x 0, with y equal to the popup's
 * marginTop plus the status bar height, so the popup appears below the status bar by that margin.
 */
package com.nd.module_collections.ui.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

class FavoriteTipsShowTask implements Runnable {
    final Context context;
    final FavoriteTipsPop pop;
    final ViewGroup group;

    FavoriteTipsShowTask(FavoriteTipsPop pop, ViewGroup group, Context context) {
        this.pop = pop;
        this.group = group;
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void run() {
        // Example: marginTop 150 and a status bar of 60 pixels give y 210; the sum is truncated to
        // int.
        this.pop.showAtLocation(this.group, 48, 0, (int)(this.pop.marginTop + (float) CommonUtils.getStatusBarHeight(this.context)));
    }
}
