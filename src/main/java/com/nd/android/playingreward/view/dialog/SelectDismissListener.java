/*
 * Forwards a RewardSelectDialog dismissal to its RewardCallback along with the selected flag. Both
 * fields are read when the dismissal happens, not when the listener is made.
 */
package com.nd.android.playingreward.view.dialog;

import android.content.DialogInterface;

import com.nd.sdp.imapp.fix.Hack;

class SelectDismissListener implements DialogInterface.OnDismissListener {
	final RewardSelectDialog owner;

	SelectDismissListener(RewardSelectDialog owner) {
		this.owner= owner;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (owner.callback != null) {
			owner.callback.onDismissed(owner.selected);
		}
	}
};
