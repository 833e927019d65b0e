/*
 * Callback that RewardResultDialog calls after its close button has dismissed it.
 */
package com.nd.android.playingreward.view.dialog;

/**
 *  点击关闭按钮事件接口
 */
public interface CloseListener {
	public void onClose();
}
