package com.nd.social.crush.module.org.view;

/**
 * Memo : member item 视图接口
 */
public interface IMemberItemView {

    /**
     * 显式等待框
     */
    void showProgress(String msg);

    /**
     * 关闭等待框
     */
    void hideProgress();

    /**
     * 提示信息
     */
    void showMsg(String msg);

    /**
     * 设置头像url地址
     *
     * @param uid      用户id
     * @param photoUrl 图片url
     */
    void setPhotoUrl(long uid, String photoUrl);

    /**
     * 更新蹦蹦按钮显式状态
     */
    void updateCrushStatus();
}
