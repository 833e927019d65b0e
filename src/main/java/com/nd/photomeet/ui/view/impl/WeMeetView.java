package com.nd.photomeet.ui.view.impl;

import com.nd.photomeet.sdk.entity.UserInfo;

import java.util.List;

/**
 * MVP: "we met", my mutual likes one by one, with paging, the way to their home page and to a chat.
 */
public interface WeMeetView {
    void setTotalMount(int mount);

    int getTotalMount();

    void loadDataSuccess(List<UserInfo> userInfos);

    void loadNextPageSuccess(List<UserInfo> userInfos);

    void loadAllData();

    void toHomePage(String uid);

    void startChat(String uid);

    void showCurrentIndicator(String indicator);

    void showCurrentInfo(UserInfo userInfo);
}
