/*
 * Lets the Back key close ProgressHelper's normal dialog. On Back key-down it lowers normalDepth
 * by one and dismisses the dialog. Returning false leaves the key unconsumed.
 */
package com.nd.android.playingreward.view.progress;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 处理进度对话框的返回键动作
 */
class CancelKeyListener implements DialogInterface.OnKeyListener {

	final ProgressHelper owner;

	CancelKeyListener(ProgressHelper owner) {
		this.owner = owner;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				owner.normalDepth--;
				dialog.dismiss();
			}
		}
		return false;
	}

}
