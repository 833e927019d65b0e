/*
 * Recomputes the e-money amount after each edit of the amount field and updates
 * RewardEmoneyActivity's amount, button, total text, warning bar and colors to match.
 */
package com.nd.android.playingreward.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.nd.android.playingreward.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.language.StringUtils;

class SummaryTextWatcher implements TextWatcher {
    final RewardEmoneyActivity activity;

    SummaryTextWatcher(RewardEmoneyActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.mAmount = StringUtils.toLong(s.toString());
        // Any value of 0 or less disables the button and shows 0.
        if (this.activity.mAmount <= 0L) {
            this.activity.mBtnReward.setEnabled(false);
            this.activity.mTxtRewardMoney.setText(String.valueOf(0));
        } else {
            this.activity.mTxtRewardMoney.setText(String.valueOf(this.activity.mAmount));
            this.activity.mBtnReward.setEnabled(true);
            // Above mMaxAmount the button is disabled again, the warning shows the limit and the
            // text is highlighted. For example, with a limit of 1000, typing 1500 shows 1500 but
            // blocks payment, while 800 clears the warning.
            if (this.activity.mAmount > this.activity.mMaxAmount) {
                this.activity.mBtnReward.setEnabled(false);
                this.activity.showWarningBar(this.activity.getString(R.string.reward_amount_emoney_maximum_message, this.activity.mMaxAmount));
                this.activity.setHighTextColor(this.activity.getResources().getColor(R.color.reward_editor_hightlight_text_color));
            } else {
                this.activity.hideWarningBar();
                this.activity.setHighTextColor(this.activity.getResources().getColor(R.color.reward_textColorPrimary));
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
