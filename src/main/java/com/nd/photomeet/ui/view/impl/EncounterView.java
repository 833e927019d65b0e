/*
 * Lists what the encounter presenter asks of its screen: loading and message feedback, the photo
 * list it holds, the swipe lock of the photo pager, the like animation and button, moving to the
 * next photo, reporting a match, and loading an image by URL and HTTP method.
 */
package com.nd.photomeet.ui.view.impl;

import com.nd.photomeet.sdk.entity.AnonymUser;
import com.nd.photomeet.sdk.entity.PeerImageList;
import com.nd.photomeet.ui.customview.SwipeLockViewPager;
import com.nd.smartcan.datalayer.network.HttpWrapper;

import java.util.List;

/**
 * MVP: the encounter screen, where peers' photos are liked, skipped or reported.
 */
public interface EncounterView {
    void showInformExitDialog();

    void hideLoadingAnimation();

    void showLoadingAnimation();

    void showMessage(int resId);

    void showMessage(String message);

    void setImageListData(PeerImageList imageList);

    long getUid();

    List<AnonymUser> getImageListData();

    void setPeerImagesSwipeLockDirection(SwipeLockViewPager.SwipeLockDirection direction);

    void animateLikeAction();

    void matchSuccess(long otherUid);

    void goToNextImage();

    void disableLikeButton(boolean disable);

    void getAndDisplayImage(String url, HttpWrapper.HTTP_Method method);
}
