package com.nd.android.playingreward.view.activity;

import com.nd.android.playingreward.view.model.RewardInfo;
import com.nd.android.playingreward.view.dialog.RewardCallback;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Bridges the type picker to RewardActivity, and a chosen type starts that flow.
 */
class RewardPanelListener implements RewardCallback {
    final RewardActivity activity;

    RewardPanelListener(RewardActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onTypeChosen(String type, RewardInfo rewardInfo) {
        this.activity.startToReward(type, rewardInfo);
    }

    @Override
    public void onDismissed(boolean dismiss) {
        // A false flag finishes the activity with RESULT_CANCELED (0). A true flag leaves it open.
        if (!dismiss) {
            this.activity.finish(0);
        }

    }
}
