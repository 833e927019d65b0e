/*
 * Singleton cache for the home. Each bind* returns a BehaviorSubject, which replays its latest
 * value to new subscribers. Each matching request* pushes its response into that subject through
 * into before the caller sees it. Channel settings keep one subject per channel name. clear pushes
 * null into every subject.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.EleChannelSetting;
import com.nd.hy.android.elearning.mystudy.module.EleModuleSettings;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyCourse;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * The my-study home's data: bind* follow the latest value that a request* fetched; request*
 * fetch from the gateway and deliver on the main thread.
 */
public class MyStudyStore {
    private static final MyStudyStore sInstance = new MyStudyStore();

    private final BehaviorSubject<EleMyStudyData> mStudyData = BehaviorSubject.create();
    private final BehaviorSubject<EleModuleSettings> mModuleSetting = BehaviorSubject.create();
    /**
     * Maps each channel name to its own subject.
     */
    private final Map<String, BehaviorSubject<EleChannelSetting>> mChannelSettings = new ConcurrentHashMap<>();

    public static MyStudyStore get() {
        return sInstance;
    }

    public Observable<EleMyStudyData> bindStudyData() {
        return mStudyData.asObservable();
    }

    public Observable<EleModuleSettings> bindModuleSetting() {
        return mModuleSetting.asObservable();
    }

    public Observable<EleChannelSetting> bindChannelSetting(String channel) {
        // The subject is created if needed, so binding before any request still receives the later
        // response.
        return channelSetting(channel).asObservable();
    }

    public Observable<EleMyStudyData> requestStudyData() {
        // The response reaches mStudyData first, and then the subscriber, on the main thread.
        return onMain(MyStudyClient.api().getStudyData().doOnNext(into(mStudyData)));
    }

    public Observable<EleModuleSettings> requestModuleSetting() {
        return onMain(MyStudyClient.api().getModuleSettings().doOnNext(into(mModuleSetting)));
    }

    public Observable<EleChannelSetting> requestChannelSetting(String channel) {
        return onMain(MyStudyClient.api().getChannelSetting(channel).doOnNext(into(channelSetting(channel))));
    }

    /**
     * The user's courses of a tab: learning, finished, enrolling or reviewing.
     */
    public Observable<List<EleMyStudyCourse>> requestCourses(String status) {
        // Courses are not cached: there is no bind for them, and each call fetches again.
        return onMain(MyStudyClient.api().getCourses(status));
    }

    /**
     * Forgets the data and settings of the user who signed out; bind gives null until the next
     * ones.
     */
    public void clear() {
        mStudyData.onNext(null);
        mModuleSetting.onNext(null);
        // Only channels that have already been bound or requested have a subject to clear.
        for (BehaviorSubject<EleChannelSetting> setting : mChannelSettings.values()) {
            setting.onNext(null);
        }
    }

    private BehaviorSubject<EleChannelSetting> channelSetting(String channel) {
        // The get-or-create gives bind and request for the same channel the same subject.
        BehaviorSubject<EleChannelSetting> subject = mChannelSettings.get(channel);
        if (subject == null) {
            subject = BehaviorSubject.create();
            mChannelSettings.put(channel, subject);
        }
        return subject;
    }

    /**
     * Hands each value on to the subject.
     */
    static <T> Action1<T> into(final BehaviorSubject<T> subject) {
        return new Action1<T>() {
            @Override
            public void call(T value) {
                // This is used with doOnNext, so every successful response updates the cache; a
                // failed request leaves the last value in place.
                subject.onNext(value);
            }
        };
    }

    private static <T> Observable<T> onMain(Observable<T> request) {
        // The network call runs on the io scheduler, and results arrive on the main thread so
        // subscribers can touch views.
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
