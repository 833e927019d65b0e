/*
 * Drives a paged viewer of mutual-love users. loadData fetches the first page of up to
 * REQUEST_LIMIT users and replaces the list's contents. loadMoreData fetches further pages from a
 * caller-given offset, using the earliest meet time in the list, and appends them. initData must
 * supply the list first, because the presenter fills that same list object in place. The view
 * reports the selected index through setCurrentPosition, and homepage navigation, chat, the
 * position indicator and the info display all read the entry at that index. Loads run on the io
 * scheduler with results on the main thread, and each has a Subscription field that blocks
 * duplicate requests.
 */
package com.nd.photomeet.ui.presenter.impl;

import android.annotation.SuppressLint;

import com.nd.photomeet.PhotoMeetComponent;
import com.nd.photomeet.sdk.MeetOperator;
import com.nd.photomeet.sdk.dao.GeoMutualLoveListDao;
import com.nd.photomeet.sdk.entity.UserInfo;
import com.nd.photomeet.ui.base.presenter.BasePresenter;
import com.nd.photomeet.ui.view.impl.WeMeetView;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * <p/>
 * MVP：我邂逅了
 */

public class WeMeetPresenter extends BasePresenter<WeMeetView>{

    /**
     * Injected operator used for every page request and for chatToWho.
     */
    private MeetOperator mOperator;
    /**
     * Page size shared by loadData and loadMoreData.
     */
    public static final int REQUEST_LIMIT = 10;
    /**
     * The same list object passed to initData, not a copy: loadData clears and refills it, and
     * loadMoreData appends to it.
     */
    private List<UserInfo> mUserInfos;
    /**
     * Zero-based index into mUserInfos set by the view; it must stay within the list's bounds,
     * because every read goes through List.get.
     */
    private int mCurrentPosition;
    /**
     * Non-null while the first-page request is pending; reset in onCompleted, onError and
     * onViewDetach.
     */
    private Subscription mLoadDataSubscription;
    private Subscription mLoadMoreDataSubscription;

    @Inject
    public WeMeetPresenter(MeetOperator mOperator) {
        this.mOperator = mOperator;
    }

    /**
     * Loads the first page, starting at offset 0 with the current time, for user pUid. Errors only
     * reset the guard field and send nothing to the view.
     */
    public void  loadData(final long pUid) {
        checkViewAttached();

        if (mLoadDataSubscription == null){
            mLoadDataSubscription = Observable.create(new Observable.OnSubscribe<GeoMutualLoveListDao.Result>() {
                @Override
                public void call(Subscriber<? super GeoMutualLoveListDao.Result> subscriber) {
                    try {
                        long timeStamp = new Date().getTime();
                        GeoMutualLoveListDao.Result result = mOperator.getMutualLove(
                                new GeoMutualLoveListDao.Param(0, REQUEST_LIMIT, timeStamp, true), pUid);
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
                            mLoadDataSubscription = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            mLoadDataSubscription = null;
                        }

                        @Override
                        public void onNext(GeoMutualLoveListDao.Result result) {
                            // A non-empty page replaces mUserInfos' contents and sets the view's
                            // total. If the total is 7 and 7 users arrive, loadAllData is also
                            // called.
                            if (result != null){
                                int mount = result.getCount();
                                List<UserInfo> userInfoList = result.getUserInfos();
                                if (userInfoList  != null && userInfoList.size() != 0) {
                                    if (mUserInfos != null) {
                                        mUserInfos.clear();
                                        mUserInfos.addAll(userInfoList);
                                    }
                                    getView().setTotalMount(mount);
                                    getView().loadDataSuccess(userInfoList);
                                    if (getView().getTotalMount() == userInfoList.size()){
                                        getView().loadAllData();
                                    }
                                }
                            }
                        }
                    });

        }
    }
    
    /**
     * Loads the page starting at pOffset for user uid, bounded by the earliest meet time already
     * held. A null or empty page changes nothing.
     */
    public void loadMoreData(final int pOffset, final long uid) {
        checkViewAttached();

        if (mLoadMoreDataSubscription == null) {
            // Read on the calling thread before the request is built, so the request uses the list
            // as it stood when the call was made.
            final long lastTime = getLastPhotoTime();
            mLoadMoreDataSubscription = Observable.create(new Observable.OnSubscribe<GeoMutualLoveListDao.Result>() {
                @Override
                public void call(Subscriber<? super GeoMutualLoveListDao.Result> subscriber) {
                    try {
                        GeoMutualLoveListDao.Result result = mOperator.getMutualLove(
                                new GeoMutualLoveListDao.Param(pOffset, REQUEST_LIMIT, lastTime, true), uid);
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    } catch (DaoException e) {
                        e.printStackTrace();
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(e);
                        }
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GeoMutualLoveListDao.Result>() {
                        @Override
                        public void onCompleted() {
                            mLoadMoreDataSubscription = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            mLoadMoreDataSubscription = null;
                        }

                        @Override
                        public void onNext(GeoMutualLoveListDao.Result result) {
                            if (result != null){
                                List<UserInfo> userInfoList = result.getUserInfos();
                                if (userInfoList  != null && userInfoList.size() != 0) {
                                    mUserInfos.addAll(userInfoList);
                                    getView().loadNextPageSuccess(userInfoList);
                                    // With a total of 25, pOffset 20 and 5 users received, 20 + 5
                                    // = 25 and the view is told everything is loaded.
                                    if (getView().getTotalMount() == pOffset + userInfoList.size()){
                                        getView().loadAllData();
                                    }
                                }
                            }
                        }
                    });

        }

    }

    /**
     * Returns the smallest getMeetTimeUnix in mUserInfos, or 0 when the list is null or empty; for
     * times 300, 120 and 200 it returns 120.
     */
    private long getLastPhotoTime() {
        long lastTime = 0;
        if (mUserInfos != null && mUserInfos.size() != 0){
            int mUserInfoSize = mUserInfos.size();
            lastTime = mUserInfos.get(0).getMeetTimeUnix();
            for (int i = 1; i < mUserInfoSize; i++) {
                lastTime = lastTime > mUserInfos.get(i).getMeetTimeUnix() ? mUserInfos.get(i).getMeetTimeUnix() :lastTime;
            }
        }
        return lastTime;
    }

    public void initData(List<UserInfo> pUserInfos) {
        mUserInfos = pUserInfos;
    }
    
    /**
     * Sends the current user's uid as a string to the view's homepage navigation, and skips a null
     * entry.
     */
    public void gotoHomepage() {
        UserInfo currentInfo = mUserInfos.get(mCurrentPosition);
        if (currentInfo != null) {
            long uid = currentInfo.getmUid();
            getView().toHomePage(String.valueOf(uid));
        }
    }
    
    /**
     * Opens the chat in the view at once, then calls chatToWho with the logged-in user id and the
     * current user's uid on the io thread. The result is ignored and a DaoException is only
     * printed. This Subscription is not stored, so onViewDetach does not cancel it.
     */
    public void sayHi() {
        UserInfo currentInfo = mUserInfos.get(mCurrentPosition);
        if (currentInfo != null) {
            final long chatId = currentInfo.getmUid();
            getView().startChat(String.valueOf(chatId));
            checkViewAttached();
            rx.Observable.create(new rx.Observable.OnSubscribe<Object>() {
                @Override
                public void call(rx.Subscriber<? super Object> subscriber) {
                    try {
                        Object chatObject = mOperator.chatToWho(PhotoMeetComponent.getUserId(), chatId);
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(chatObject);
                        }
                    } catch (DaoException e) {
                        e.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                        }
                    });
        }
    }
    
    @SuppressLint("DefaultLocale")
    public void showCurrentIndicator() {
        // The position is shown one-based against the view's total, so index 2 of 12 gives "3/12".
        String indicateStr = String.format("%d/%d", mCurrentPosition + 1, getView().getTotalMount());
        getView().showCurrentIndicator(indicateStr);
    }
    
    public void showCurrentInfo() {
        // The entry is passed to the view as is, even when it is null.
        UserInfo currentInfo = mUserInfos.get(mCurrentPosition);
        getView().showCurrentInfo(currentInfo);
    }
    
    public void setCurrentPosition(int currentPosition){
        mCurrentPosition = currentPosition;
    }

    /**
     * Base detach runs first, then any pending page loads are cancelled. Their fields are
     * reset.
     */
    @Override
    public void onViewDetach() {
        super.onViewDetach();
        if (mLoadDataSubscription != null && !mLoadDataSubscription.isUnsubscribed()){
            mLoadDataSubscription.unsubscribe();
        }
        mLoadDataSubscription = null;

        if (mLoadMoreDataSubscription != null && !mLoadMoreDataSubscription.isUnsubscribed()){
            mLoadMoreDataSubscription.unsubscribe();
        }
        mLoadMoreDataSubscription = null;
    }
    
}
