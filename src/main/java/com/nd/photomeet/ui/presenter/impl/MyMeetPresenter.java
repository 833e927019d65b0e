/*
 * Loads the three parts of the "my meet" screen and hands each to MyMeetView: the count of
 * admirers, a first page of up to 10 mutual-love users, and the current user's photo. Each request
 * runs on RxJava's io scheduler and delivers its result on the Android main thread. Each request
 * has its own Subscription field that serves as an in-flight guard: while the field is non-null, a
 * repeat call does nothing. The subscriber's onCompleted or onError sets the field back to null,
 * and onViewDetach unsubscribes whatever is still pending.
 */
package com.nd.photomeet.ui.presenter.impl;

import com.nd.photomeet.PhotoMeetComponent;
import com.nd.photomeet.sdk.MeetOperator;
import com.nd.photomeet.sdk.MeetOperatorImpl;
import com.nd.photomeet.sdk.dao.GeoAdmirersCountDao;
import com.nd.photomeet.sdk.dao.GeoMutualLoveListDao;
import com.nd.photomeet.sdk.entity.UserInfo;
import com.nd.photomeet.ui.base.presenter.BasePresenter;
import com.nd.photomeet.ui.util.UiUtil;
import com.nd.photomeet.ui.view.impl.MyMeetView;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p/>
 * MVP：我的邂逅Presenter
 */

public class MyMeetPresenter extends BasePresenter<MyMeetView> {

    /**
     * Injected operator used by the admirer and mutual-love requests; getUserInfo builds its own
     * MeetOperatorImpl instead.
     */
    private MeetOperator mOperator;
    /**
     * Non-null from subscribe until onCompleted or onError, which stops getAdmirersCount from
     * starting a second request while one is pending.
     */
    private Subscription getAdmirersCountSubscription;
    private Subscription getMutualLoveSubscription;
    private Subscription getUserInfoSubscription;

    /**
     * Caps how many mutual-love user ids are passed to saveNewData; see the limit calculation in
     * getMutualLove.
     */
    public static final int MORE_ITEM_SHOW = 5;

    @Inject
    public MyMeetPresenter(MeetOperator mOperator){
        this.mOperator = mOperator;
    }

    /**
     * Shows the loading state right away, then fetches the count for mUserId off the main thread.
     * On success the view always gets completeLoadLoveMeCount first, followed by either the empty
     * state or the count.
     */
    public void getAdmirersCount(final long mUserId){
        if (this.getAdmirersCountSubscription == null) {
            getView().loadingLoveMeCount();
            this.getAdmirersCountSubscription = Observable.create(new Observable.OnSubscribe<GeoAdmirersCountDao.Result>() {
                @Override
                public void call(Subscriber<? super GeoAdmirersCountDao.Result> subscriber) {
                    // The result, or a DaoException as onError, goes out only while the subscriber
                    // is still subscribed, so nothing is pushed after onViewDetach has
                    // unsubscribed.
                    try {
                        GeoAdmirersCountDao.Result result = mOperator.getAdmirersCount(mUserId);
                        if (!subscriber.isUnsubscribed()){
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    } catch (DaoException e) {
                        e.printStackTrace();
                        if (!subscriber.isUnsubscribed()){
                            subscriber.onError(e);
                        }
                    }
                }

            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                     .subscribe(new Subscriber<GeoAdmirersCountDao.Result>() {
                         @Override
                         public void onCompleted() {
                             getAdmirersCountSubscription = null;
                         }

                         @Override
                         public void onError(Throwable e) {
                             getAdmirersCountSubscription = null;
                             // When UiUtil.isInformDialogShow accepts the error, the view shows
                             // the exit dialog and its empty state instead of the error message.
                             if (UiUtil.isInformDialogShow(e)){
                                 getView().showInformExitDialog();
                                 getView().informEmpty();
                             } else {
                                 if(getView() != null) {
                                     getView().errorLoadLoveMeCount(e.getMessage());
                                 }
                             }
                         }

                         @Override
                         public void onNext(GeoAdmirersCountDao.Result result) {
                             getView().completeLoadLoveMeCount();
                             // A null result and a count of zero or less both lead to the same
                             // empty state.
                             if (result == null || result.getCount() <= 0){
                                 getView().emptyLoveMeCount();
                             } else {
                                 getView().showLoveMeCount(result.getCount());
                             }
                         }
                     });
        }
    }
    
    /**
     * Requests the first page of mutual-love users for pUserId and updates the view's count, list,
     * "all loaded" state and saved ids from it.
     */
    public void getMutualLove(final long pUserId){
        if (this.getMutualLoveSubscription == null) {
            getView().loadingMutualLove();
            this.getMutualLoveSubscription = Observable.create(new Observable.OnSubscribe<GeoMutualLoveListDao.Result>() {
                @Override
                public void call(Subscriber<? super GeoMutualLoveListDao.Result> subscriber) {
                    try {
                        // Param gets offset 0, page size 10, the current epoch milliseconds and
                        // true.
                        long timeStamp = new Date().getTime();
                        GeoMutualLoveListDao.Result result = mOperator.getMutualLove(
                                                   new GeoMutualLoveListDao.Param(0, 10, timeStamp, true), pUserId);
                        if (!subscriber.isUnsubscribed()){
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    } catch (DaoException e) {
                        e.printStackTrace();
                        if (!subscriber.isUnsubscribed()){
                            subscriber.onError(e);
                        }
                    }
                }

            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GeoMutualLoveListDao.Result>() {
                        @Override
                        public void onCompleted() {
                            getMutualLoveSubscription = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            getMutualLoveSubscription = null;
                            if (UiUtil.isInformDialogShow(e)){
                                getView().showInformExitDialog();
                                getView().informEmpty();
                            }  else {
                                if (getView() != null) {
                                    String errorMsg = e.getMessage();
                                    // An error message that is literally the text "null" is shown
                                    // as an empty string.
                                    errorMsg = "null".equals(errorMsg) ? "" : errorMsg;
                                    getView().errorLoadMutualLove(errorMsg);
                                }
                            }
                        }

                        @Override
                        public void onNext(GeoMutualLoveListDao.Result result) {
                            getView().completeLoadMutualLove();
                            // If the count is positive but the user list is null or empty, only
                            // completeLoadMutualLove reaches the view.
                            if (result == null || result.getCount() <= 0){
                                getView().emptyMutualLove();
                            } else {
                                List<UserInfo> userInfoList = result.getUserInfos();
                                if (userInfoList != null && userInfoList.size() != 0){
                                    int userInfoSize = userInfoList.size();

                                    getView().showMutualLoveCount(result.getCount());
                                    getView().showMutualLove(result.getUserInfos());

                                    // The count equals the number of users received only when
                                    // every mutual-love user fit in this first page, so the view
                                    // can stop offering more.
                                    if (result.getCount() == userInfoSize){
                                        getView().loadAllMutualLoveData();
                                    }

                                    // With 8 users, 5 < 8, so only the first 4 ids are kept; with
                                    // 3 users all 3 are kept; with exactly 5 users, 5 < 5 is
                                    // false, so all 5 are kept.
                                    int limitIdSize = MORE_ITEM_SHOW < userInfoSize ? MORE_ITEM_SHOW - 1 : userInfoSize;

                                    StringBuilder builder = new StringBuilder();

                                    // Joins the ids with commas and no trailing comma, for example
                                    // "11,22,33".
                                    for (int i = 0; i < limitIdSize; i++) {
                                        builder.append(userInfoList.get(i).getmUid());
                                        if (i != limitIdSize - 1) {
                                            builder.append(",");
                                        }
                                    }

                                    getView().saveNewData(builder.toString());
                                }

                            }
                        }
                    });

        }
    }

    /**
     * Fetches the logged-in user's info, using the id from PhotoMeetComponent under the "user_id"
     * key, and shows its photo. It has no loading or error callbacks on the view, and an error
     * only clears the guard field.
     */
    public void getUserInfo(){
        if (this.getUserInfoSubscription == null) {
            this.getUserInfoSubscription = Observable.create(new Observable.OnSubscribe<UserInfo>() {
                @Override
                public void call(Subscriber<? super UserInfo> subscriber) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("user_id", PhotoMeetComponent.getUserId());
                    MeetOperator meetOperator = new MeetOperatorImpl();
                    try {
                        UserInfo userInfo = meetOperator.getUserInfo(params);
                        if (!subscriber.isUnsubscribed()){
                            subscriber.onNext(userInfo);
                        }
                    } catch (DaoException e) {
                        e.printStackTrace();
                        if (!subscriber.isUnsubscribed()){
                            subscriber.onError(e);
                        }
                    }
                }

            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserInfo>() {
                        @Override
                        public void onCompleted() {
                            getUserInfoSubscription = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            getUserInfoSubscription = null;
                        }

                        @Override
                        public void onNext(UserInfo info) {
                            // The result can arrive after the view has detached, and a null info
                            // is skipped as well.
                            if (isViewAttached() && info != null) {
                                String photoId = info.getmDentryId();
                                getView().showPhoto(photoId);
                            }
                        }
                    });
        }
    }

    /**
     * Unsubscribes every request still pending before the base detach runs, so none of their
     * subscribers receive results afterwards.
     */
    @Override
    public void onViewDetach() {
        if (this.getAdmirersCountSubscription != null && !this.getAdmirersCountSubscription.isUnsubscribed()){
            this.getAdmirersCountSubscription.unsubscribe();
        }

        if (this.getMutualLoveSubscription != null && !this.getMutualLoveSubscription.isUnsubscribed()){
            this.getMutualLoveSubscription.unsubscribe();
        }

        if (this.getUserInfoSubscription != null && !this.getUserInfoSubscription.isUnsubscribed()){
            this.getUserInfoSubscription.unsubscribe();
        }

        super.onViewDetach();
    }
}
