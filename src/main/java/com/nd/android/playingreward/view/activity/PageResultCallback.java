/*
 * Supplies the app framework with the host activity and request code it asks for when
 * RewardActivity.goPageForResult opens a component page. The three values are fixed at
 * construction.
 */
package com.nd.android.playingreward.view.activity;

import android.app.Activity;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.component.ICallBackListener;

class PageResultCallback implements ICallBackListener {
    final RewardActivity rewardActivity;
    final int requestCode;
    final Activity activityContext;

    PageResultCallback(RewardActivity rewardActivity, int requestCode, Activity activityContext) {
        this.rewardActivity = rewardActivity;
        // When built by startToReward this is 1 for the flower page or 3 for the gift page.
        this.requestCode = requestCode;
        this.activityContext = activityContext;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Activity getActivityContext() {
        return this.activityContext;
    }

    @Override
    public int getRequestCode() {
        return this.requestCode;
    }
}
