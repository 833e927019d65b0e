/*
 * Keeps two ProgressDialogs for an Activity: a normal one that Back can close, and a modal one
 * that cannot be cancelled. A depth counter for each kind lets nested show/hide pairs share one
 * dialog. Each show raises the count and replaces the dialog with a new one carrying the latest
 * text. Each hide lowers the count and dismisses the dialog only at zero. Nothing is shown while
 * the activity is finishing.
 */
package com.nd.android.playingreward.view.progress;

import android.app.Activity;
import android.app.ProgressDialog;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 封装ProgressDialog的辅助类
 * 
 */
public class ProgressHelper {
	private ProgressDialog modalDialog;

	private ProgressDialog normalDialog;
	private Activity activity;
	private int modalDepth = 0;
	/**
	 * Package-visible so that CancelKeyListener can lower it.
	 */
	int normalDepth = 0;

	public ProgressHelper(Activity context) {
		this.activity = context;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 显示可按返回键取消的进度对话框
	 * 
	 * @see #hide
	 * @param text
	 *            提示文字
	 */
	public void show(String text) {
		if (normalDepth < 0) {
			normalDepth = 0;
		}
		normalDepth++;
		showInternal(text, false);
	}

	protected void showInternal(String text, boolean modal) {

		if (activity.isFinishing()) {
			return;
		}
		if (modal) {
			if (modalDialog != null && !activity.isFinishing()) {
				modalDialog.dismiss();
				modalDialog = null;
			}
			modalDialog = new ProgressDialog(activity);
			modalDialog.setMessage(text);
			modalDialog.setIndeterminate(true);
			modalDialog.setCancelable(false);
			modalDialog.show();
		} else {
			if (normalDialog != null && !activity.isFinishing()) {
				normalDialog.dismiss();
				normalDialog = null;
			}
			normalDialog = new ProgressDialog(activity);
			normalDialog.setMessage(text);
			// 只有在对话框显示的时候才监听返回按钮的按下
			normalDialog.setOnKeyListener(new CancelKeyListener(this));
			// A failure from show() is swallowed, and normalDialog then still refers to the
			// unshown dialog.
			try {
				normalDialog.show();
			} catch (Exception e) {
				// no-op
			}
		}
	}

	/**
	 * 隐藏进度条
	 * 
	 * @see #show
	 */
	public void hide() {
		// Example: show("A"), show("B"), hide() leaves the "B" dialog up at depth 1, and a second
		// hide() closes it. At depth zero, hide still dismisses.
		if (normalDepth > 0) {
			normalDepth--;
			if (normalDepth == 0) {
				dismissInternal(false);
			}
		} else {
			dismissInternal(false);
		}
	}

	/**
	 * Closes the chosen dialog whatever its depth and resets that depth to zero.
	 */
	public void dismissInternal(boolean modal) {
		if (modal) {
			modalDepth = 0;
			if (modalDialog != null && !activity.isFinishing()) {
				modalDialog.dismiss();
				modalDialog = null;
			}

		} else {
			normalDepth = 0;
			if (normalDialog != null && !activity.isFinishing()) {
				normalDialog.dismiss();
				normalDialog = null;
			}

		}
	}

	/**
	 * 显示模态（阻塞）对话框，不可取消
	 * 
	 * @see #hideModal
	 * @param text
	 *            提示文字
	 */
	public void showModal(String text) {
		if (modalDepth < 0) {
			modalDepth = 0;
		}
		modalDepth++;
		showInternal(text, true);
	}

	/**
	 * 隐藏模态进度条
	 * 
	 * @see #showModal
	 */
	public void hideModal() {
		if (modalDepth > 0) {
			modalDepth--;
			if (modalDepth == 0) {
				dismissInternal(true);
			}
		} else {
			dismissInternal(true);
		}
	}
}
