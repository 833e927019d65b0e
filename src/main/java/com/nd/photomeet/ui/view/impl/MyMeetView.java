package com.nd.photomeet.ui.view.impl;

import com.nd.photomeet.sdk.entity.UserInfo;

import java.util.List;

/**
 * MVP: my meets, the people who like me, my mutual likes and my own photo.
 */
public interface MyMeetView {
    void loadingLoveMeCount();

    void showInformExitDialog();

    void informEmpty();

    void errorLoadLoveMeCount(String message);

    void completeLoadLoveMeCount();

    void emptyLoveMeCount();

    void showLoveMeCount(int count);

    void loadingMutualLove();

    void errorLoadMutualLove(String message);

    void completeLoadMutualLove();

    void emptyMutualLove();

    void showMutualLoveCount(int count);

    void showMutualLove(List<UserInfo> userInfos);

    void loadAllMutualLoveData();

    void saveNewData(String commaIds);

    void showPhoto(String dentryId);
}
