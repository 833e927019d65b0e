package com.nd.social.crush.module.crush.view;

import com.nd.smartcan.accountclient.core.User;
import com.nd.social.crush.sdk.bean.UnCrushResult;

/**
 * Callbacks a crush item's presenter uses for progress, showing messages, un-crush results and the
 * loaded user.
 */
public interface ICrushItemView {
    /**
     * 显示正在加载的对话框
     * @param loadMsg
     */
    void showProgress(String loadMsg);

    /**
     * 隐藏加载对话框
     */
    void hideProgress();

    /**
     * 设置取消crush后的结果
     * @param unCrushResult
     */
    void setCancelResult(UnCrushResult unCrushResult);

    /**
     * 显示提示消息
     * @param msg
     */
    void showMsg(String msg);

    /**
     * 显示用户信息
     * @param user
     */
    void setUser(User user);
}
