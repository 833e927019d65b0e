package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * The counts of the user's courses by status: bind follows the latest that get fetched.
 */
public class MyStudyStatusCountVoStore {
    private static final MyStudyStatusCountVoStore sInstance = new MyStudyStatusCountVoStore();

    private final BehaviorSubject<MyStudyStatusCountVo> mCount = BehaviorSubject.create();

    public static MyStudyStatusCountVoStore get() {
        return sInstance;
    }

    public Observable<MyStudyStatusCountVo> bindMyStudyStatusCountVo() {
        return mCount.asObservable();
    }

    public Observable<MyStudyStatusCountVo> getMyStudyStatusCountVo() {
        return MyStudyClient.api().getStatusCount().doOnNext(MyStudyStore.into(mCount));
    }

    /**
     * Forgets the counts of the user who signed out; bind gives null until the next ones.
     */
    public void clear() {
        mCount.onNext(null);
    }
}
