/*
 * Handles grid item taps for RewardSelectDialog. It sets selected before dismissing, so the
 * dismiss listener reports true, then passes the item's type to onItemChosen unless the item is
 * null.
 */
package com.nd.android.playingreward.view.dialog;

import com.nd.android.playingreward.view.adapter.ItemClickListener;
import com.nd.android.playingreward.view.adapter.RewardItem;
import com.nd.sdp.imapp.fix.Hack;

class TypeSelectListener implements ItemClickListener {

	final RewardSelectDialog owner;

	TypeSelectListener(RewardSelectDialog owner) {
		this.owner = owner;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void onItemClick(RewardItem ri) {
		owner.selected = true;
		owner.dismiss();

		if (ri != null) {
			owner.onItemChosen(ri.type);
		}
	}

}
