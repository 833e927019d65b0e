/*
 * Maps payment callback events to codes passed to RewardEmoneyActivity.finish: ERROR for errors
 * and network errors, 0 for cancel and failure, -1 for success. onPreload does nothing.
 */
package com.nd.android.playingreward.view.activity;

import com.nd.android.playingreward.view.pay.EmoneyCallback;
import com.nd.sdp.imapp.fix.Hack;

class EmoneyActionHandler implements EmoneyCallback {
	
	/**
	 * The activity that every callback except onPreload closes.
	 */
	final RewardEmoneyActivity activity;

	EmoneyActionHandler(RewardEmoneyActivity activity) {
		this.activity = activity;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void onPreload() {

	}

	@Override
	public void onError() {
		activity.finish(RewardEmoneyActivity.ERROR);

	}

	@Override
	public void onCancel() {
		activity.finish(0);
	}

	@Override
	public void onFailed() {
		activity.finish(0);

	}

	@Override
	public void onSuccess() {
		activity.finish(-1);

	}

	@Override
	public void onNetworkError() {
		activity.finish(RewardEmoneyActivity.ERROR);
	}
}
