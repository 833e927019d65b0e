package com.nd.android.playingreward.view.activity;

import com.nd.android.playingreward.view.dialog.CloseListener;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Closing the success dialog finishes RewardActivity with RESULT_OK (-1) and the reward id.
 */
class RewardFinishListener implements CloseListener {
    final RewardActivity activity;

    RewardFinishListener(RewardActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onClose() {
        this.activity.finish(-1);
    }
}
