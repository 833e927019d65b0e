package com.nd.android.playingreward.view.dialog;

import com.nd.android.playingreward.view.model.RewardInfo;

/**
 * 打赏类型选择回调接口。
 *
 */
public interface RewardCallback {
	/**
	 * 类型选择后触发的接口
	 * 
	 * @param type
	 *            选择的打赏类型
	 * 
	 * @param info
	 *            打赏信息
	 */
	public void onTypeChosen(String type, RewardInfo info);

	/**
	 * 对话框关闭方法
	 * 
	 * @param selected
	 *            是否选择了类型。true表示选择了类型，点击关闭按钮或按Back键false会被调用。
	 */
	public void onDismissed(boolean selected);

}
