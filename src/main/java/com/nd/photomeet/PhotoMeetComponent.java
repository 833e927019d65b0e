/*
 * Connects a photo-matching feature to a component framework. It maps page names to activities,
 * and it fires background Rx requests that cache the user's profile fields, session, path and
 * localized tip texts in preferences. These requests start on login, or on the first started
 * activity once a user is signed in. Each request's Subscription is kept in a field: while the
 * session or a tip call is pending, a repeat call is skipped, and onDestroy cancels whatever is
 * still open. The user id is cached statically, read lazily and reset on logout; a failed session
 * fetch is broadcast locally with an inform flag.
 */
package com.nd.photomeet;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.nd.photomeet.photo.PhotoChooseActivity;
import com.nd.photomeet.sdk.MeetOperator;
import com.nd.photomeet.sdk.MeetOperatorImpl;
import com.nd.photomeet.sdk.PhotoMeet;
import com.nd.photomeet.sdk.dao.GeoSystemConfigDao;
import com.nd.photomeet.sdk.entity.Session;
import com.nd.photomeet.sdk.entity.SystemConfig;
import com.nd.photomeet.sdk.entity.UserInfo;
import com.nd.photomeet.ui.activity.EncounterActivity;
import com.nd.photomeet.ui.activity.MyMeetActivity;
import com.nd.photomeet.ui.util.PreferenceUtil;
import com.nd.photomeet.ui.util.TimeUtil;
import com.nd.photomeet.ui.util.UiUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 私有组件提供的功能
 */
public class PhotoMeetComponent extends ComponentBase {

    public static final String TAG = "PhotoMeetComponent";
    /**
     * Cached id of the signed-in user; 0 means not yet read, and logOutEvent resets it to 0 so the
     * next account is read fresh.
     */
    private static long sUid = 0;
    /**
     * Set from the session request's error by UiUtil.isInformDialogShow, and cleared to false
     * whenever a session is fetched successfully.
     */
    public static boolean sIsInformed = false;

    public static final String BURIED_POINT_ENTRY_MEET = "PMC_BuriedPoint_Enter"; // 进入 相遇页
    public static final String BURIED_POINT_ENTRY_MY_MEET = "PMC_BuriedPoint_Enter_My_PhotoMeet"; // 进入 我的相遇页
    public static final String BURIED_POINT_PAIRING_SUCCESS = "PMC_BuriedPoint_Pairing_Success"; // 配对成功
    public static final String BURIED_POINT_ENTRY_CHAT = "PMC_BuriedPoint_Enter_Chat"; // 进入 聊天
    public static final String BURIED_POINT_LIKE = "PMC_BuriedPoint_Like"; // 点击 喜欢
    public static final String BURIED_POINT_BE_LIKED = "PMC_BuriedPoint_Be_Liked"; // 通知被喜欢
    public static final String BURIED_POINT_UNLIKE = "PMC_BuriedPoint_UnLike"; // 点击 不喜欢
    public static final String BURIED_POINT_SELECT_PHOTO = "PMC_BuriedPoint_Select_Photo"; // 选择照片
    public static final String BURIED_POINT_QUERY_INFO = "PMC_BuriedPoint_Query_Info"; // 查询信息
    public static final String BURIED_POINT_UPLOAD_PHOTO = "PMC_BuriedPoint_Upload_Photo"; // 上传照片
    //相遇主页
    public static final String PAGE_MAIN = "meet";
    // 设置相册的页面
    public static final String SET_PHOTO = "setPhoto";
    //我的相遇页
    public static final String PAGE_MY_MEET = "myMeet";

    //用户长信息获取订阅
    private Subscription mLongUserSubscription;
    // 会话信息的获取订阅
    private Subscription mSessionSubscription;
    // 记录用户访问的订阅
    private Subscription mRecordAccessSubscription;
    //匹配时无人配对时的消息
    private Subscription mNobodyLikesTipSubscription;
    //匹配成功时提示消息
    private Subscription mMatchSuccessSubscription;

    /**
     * Becomes true only after onStarted finds a current user and starts the fetches. Nothing here
     * sets it back, so later starts of this instance rely on loginEvent for new fetches.
     */
    private boolean mHasInit = false; // 防止生命周期回调中重复初始化

    /**
     * 获取登录用户的信息
     */
    private void getLoginUserInfo() {

        // Unlike the session and tip requests, there is no pending-request guard here; each call
        // starts a new request and overwrites the field. A DaoException is only logged, and
        // nothing is emitted to the subscriber.
        mLongUserSubscription = Observable.create(new Observable.OnSubscribe<UserInfo>() {
            @Override
            public void call(Subscriber<? super UserInfo> subscriber) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("user_id", getUserId());
                try {
                    MeetOperator meetOperator = new MeetOperatorImpl();
                    UserInfo userInfo = meetOperator.getUserInfo(params);
                    subscriber.onNext(userInfo);
                } catch (DaoException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<UserInfo>() {
            @Override
            public void onCompleted() {
                mLongUserSubscription = null;
            }

            @Override
            public void onError(Throwable e) {
                mLongUserSubscription = null;
            }

            @Override
            public void onNext(UserInfo userInfo) {
                // Both values are stored under keys prefixed with the user id, e.g. uid 42 gives
                // "42_login_user_gender", so accounts sharing the device keep separate values.
                if (userInfo != null) {
                    PreferenceUtil.write(getContext(),
                            getUserId() + "_login_user_dentry_id", userInfo.getmDentryId());
                    PreferenceUtil.write(getContext(),
                            getUserId() + "_login_user_gender", userInfo.getmGender());
                }
            }
        });
    }

    private void getMatchSuccessTip() {
        // A non-null field means a request is still pending; the callbacks below null it on
        // completion or error, which lets a later call run again.
        if (mMatchSuccessSubscription != null) {
            return;
        }
        mMatchSuccessSubscription = Observable.create(new Observable.OnSubscribe<SystemConfig>() {
            @Override
            public void call(Subscriber<? super SystemConfig> subscriber) {
                try {
                    MeetOperator operator = new MeetOperatorImpl();
                    String locale = UiUtil.getPhoneLocale();
                    SystemConfig systemConfig = operator.getSystemConfig(GeoSystemConfigDao.SystemConfigKey.MEET_SUCCESS_CONTENT, locale);
                    // Skips emitting once onDestroy has unsubscribed, so no preference is written
                    // after the component is torn down.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(systemConfig);
                        subscriber.onCompleted();
                    }
                } catch (DaoException e) {
                    e.printStackTrace();
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<SystemConfig>() {
            @Override
            public void onCompleted() {
                mMatchSuccessSubscription = null;
            }

            @Override
            public void onError(Throwable e) {
                mMatchSuccessSubscription = null;
                Logger.e(TAG, e.getMessage());
            }

            @Override
            public void onNext(SystemConfig systemConfig) {
                // Only a non-empty value overwrites the stored tip, so an empty server value
                // leaves the previously cached text in place.
                if (systemConfig != null) {
                    String content = systemConfig.getValue();
                    if (!TextUtils.isEmpty(content)) {
                        PreferenceUtil.write(getContext(), "match_success_tip_content", content);
                    }
                }
            }
        });
    }

    private void getNobodyLikesTip() {
        // Same pending-request guard as the match-success tip; the two tips are fetched
        // independently and can run in parallel.
        if (mNobodyLikesTipSubscription != null) {
            return;
        }
        mNobodyLikesTipSubscription = Observable.create(new Observable.OnSubscribe<SystemConfig>() {
            @Override
            public void call(Subscriber<? super SystemConfig> subscriber) {
                try {
                    MeetOperator operator = new MeetOperatorImpl();
                    String locale = UiUtil.getPhoneLocale();
                    SystemConfig systemConfig = operator.getSystemConfig(GeoSystemConfigDao.SystemConfigKey.TIP_CONTENT, locale);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(systemConfig);
                        subscriber.onCompleted();
                    }
                } catch (DaoException e) {
                    e.printStackTrace();
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<SystemConfig>() {
            @Override
            public void onCompleted() {
                mNobodyLikesTipSubscription = null;
            }

            @Override
            public void onError(Throwable e) {
                mNobodyLikesTipSubscription = null;
                Logger.e(TAG, e.getMessage());
            }

            @Override
            public void onNext(SystemConfig systemConfig) {
                if (systemConfig != null) {
                    String content = systemConfig.getValue();
                    if (!TextUtils.isEmpty(content)) {
                        // Stored under a fixed key with no user prefix, so the tip text is shared
                        // by every account on the device.
                        PreferenceUtil.write(getContext(), "nobody_likes_tip_content", content);
                    }
                }
            }
        });
    }

    private void getSessionInfo() {
        // Prevents overlapping session fetches when loginEvent and onStarted both trigger one.
        if (mSessionSubscription != null) {
            return;
        }

        // Unlike the other requests, results are observed on the main thread, so the broadcast and
        // preference writes below run there.
        mSessionSubscription = Observable.create(new Observable.OnSubscribe<Session>() {
            @Override
            public void call(Subscriber<? super Session> subscriber) {
                try {
                    MeetOperator operator = new MeetOperatorImpl();
                    Session session = operator.getSessionInfo();
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(session);
                        subscriber.onCompleted();
                    }

                } catch (DaoException e) {
                    e.printStackTrace();
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Session>() {
            @Override
            public void onCompleted() {
                mSessionSubscription = null;
            }

            @Override
            public void onError(Throwable e) {
                // 根据错误判断是否需要告知用户，并广播该状态
                sIsInformed = UiUtil.isInformDialogShow(e);
                // Listeners registered for "inform_status_receive_action" get a boolean
                // "inform_status" extra that has the same value just stored in sIsInformed.
                Intent intent = new Intent();
                intent.putExtra("inform_status", UiUtil.isInformDialogShow(e));
                intent.setAction("inform_status_receive_action");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                // Cleared last, after the broadcast, so a new session fetch can start on the next
                // trigger.
                mSessionSubscription = null;
            }

            @Override
            public void onNext(Session session) {
                sIsInformed = false;

                // The signed-in user's id prefixes the keys below, keeping each account's session
                // and path apart.
                PreferenceUtil.write(getContext(), getUserId() + "_photo_meet_session", session.getSession());
                PreferenceUtil.write(getContext(), getUserId() + "_photo_meet_path", session.getPath());

            }
        });
    }

    // 获取提示语内容
    private void getTipContent() {
        // Tips are refetched when any of three conditions holds: no update was ever recorded
        // (stored value 0), the phone locale differs from the one saved at the last update, or
        // TimeUtil reports at least one day between the last update and now. For example, on a
        // fresh install the stored value is 0, so both tips are requested at once.
        long lastUpdateTime = PreferenceUtil.read(getContext(), "update_system_config_content", 0L);

        long currentTime = TimeUtil.getCurrentUnixTime();
        String locale = PreferenceUtil.read(getContext(), "system_locale", "");
        String phoneLocale = UiUtil.getPhoneLocale();
        if (0 == lastUpdateTime
                || !locale.equals(phoneLocale)
                || TimeUtil.getDayBetweenMillis(lastUpdateTime, currentTime) >= 1) {
            // The locale and time are saved before the requests start. A failed fetch is therefore
            // not retried until the locale changes or another day passes.
            PreferenceUtil.write(getContext(), "system_locale", phoneLocale);
            PreferenceUtil.write(getContext(), "update_system_config_content", currentTime);

            getNobodyLikesTip();
            getMatchSuccessTip();
        }
    }

    /**
     * Reads the uid only once AppFactory is initialized; before that it returns 0. Because 0 is
     * also the "unread" marker, it keeps retrying on every call until a nonzero id is cached.
     * Callers that build keys with it then write, e.g., "0_photo_meet_session".
     */
    public static long getUserId() {
        if (0 == sUid && AppFactory.instance().isInited()) {
            sUid = UCManager.getInstance().getCurrentUser().getUser().getUid();
        }
        return sUid;
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // The environment is set from this component's id before the lifecycle observer is
        // registered, so fetches started from onStarted run with it already set.
        PhotoMeet.instance.setEnvironment(getId());
        AppFactory.instance().registerLifeCycleObserver(mIActivityLifeCycle, true);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {

        // Stays null for a null pageUri or an unknown page name, which makes this method return
        // null.
        Class<?> activity = null;

        if (null != pageUri) {
            String pageName = pageUri.getPageName(); // 获取到 PageName，将其映射为一个PageWrapper对象
            Logger.i(TAG, "getPage, pageName: " + pageName);
            // The main page is matched ignoring case, so "MEET" also maps here; the other two
            // names must match exactly.
            if (PAGE_MAIN.equalsIgnoreCase(pageName)) {
                activity = EncounterActivity.class;
            } else if (SET_PHOTO.equals(pageName)) {
                activity = PhotoChooseActivity.class;
            } else if (PAGE_MY_MEET.equals(pageName)) {
                activity = MyMeetActivity.class;
            }
        }

        if (null != activity) {
            // The wrapper carries only the activity's canonical class name, not the class itself.
            return new PageWrapper(activity.getCanonicalName());
        } else {
            return null;
        }

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Null context or uri returns silently, and unrecognised page names fall through every
        // branch, so no activity is started.
        if (null == context || null == pageUri) {
            return;
        }

        String pageName = pageUri.getPageName(); // 获取到 PageName，打开对应页面
        Logger.i(TAG, "goPage, pageName: " + pageName);
        if (PAGE_MAIN.equals(pageName)) {
            EncounterActivity.start(context);
        } else if (SET_PHOTO.equals(pageName)) {
            PhotoChooseActivity.start(context);
        } else if (PAGE_MY_MEET.equals(pageName)) {
            MyMeetActivity.start(context);
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }

    @Override
    public void loginEvent(MapScriptable mapScriptable) {
        // The four requests are all asynchronous: this order is the order they start, not the
        // order they finish, and none waits on another's result.
        getLoginUserInfo();
        getSessionInfo();
        recordUserAccess();
        getTipContent();
    }

    /**
     * 发送记录用户访问的请求
     */
    private void recordUserAccess() {
        // Not guarded like the session and tip calls; each call replaces the field. The response
        // string is ignored apart from clearing the field.
        mRecordAccessSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("user_id", getUserId());
                MeetOperator meetOperator = new MeetOperatorImpl();
                try {
                    String response = meetOperator.uploadUserAccessAction(params);
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    // On failure only a log is written; no onNext, onCompleted or onError reaches
                    // the subscriber.
                    Log.e(TAG, e.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                mRecordAccessSubscription = null;
            }

            @Override
            public void onError(Throwable e) {
                mRecordAccessSubscription = null;
            }

            @Override
            public void onNext(String s) {
                mRecordAccessSubscription = null;
            }
        });
    }

    @Override
    public void logOutEvent(MapScriptable mapScriptable) {
        super.logOutEvent(mapScriptable);
        // Cleared after the base handling, so the next getUserId call reads the newly signed-in
        // account instead of the old one.
        sUid = 0;
    }

    @Override
    public void onDestroy() {
        // Each field is non-null only while its request has not yet cleared it, so only pending
        // requests are cancelled here. The observer is unregistered last so onStarted cannot start
        // new ones.
        if (mSessionSubscription != null && !mSessionSubscription.isUnsubscribed()) {
            mSessionSubscription.unsubscribe();
        }
        if (mLongUserSubscription != null && !mLongUserSubscription.isUnsubscribed()) {
            mLongUserSubscription.unsubscribe();
        }
        if (mRecordAccessSubscription != null && !mRecordAccessSubscription.isUnsubscribed()) {
            mRecordAccessSubscription.unsubscribe();
        }
        if (mNobodyLikesTipSubscription != null && !mNobodyLikesTipSubscription.isUnsubscribed()) {
            mNobodyLikesTipSubscription.unsubscribe();
        }
        if (mMatchSuccessSubscription != null && !mMatchSuccessSubscription.isUnsubscribed()) {
            mMatchSuccessSubscription.unsubscribe();
        }
        AppFactory.instance().unRegisterLifeCycleObserver(mIActivityLifeCycle);
    }

    @Override
    public void onInit() {
    }

    /**
     * Lifecycle observer registered in afterInit; only onStarted does work, and the other
     * callbacks are empty.
     */
    private IActivityLifeCycle mIActivityLifeCycle = new IActivityLifeCycle() {
        @Override
        public String getName() {
            return PhotoMeetComponent.class.getName();
        }

        @Override
        public void onCreated(Context context) {

        }

        @Override
        public void onStarted(Context context) {
            if (mHasInit) {
                return;
            } else {
                // With no current user, mHasInit stays false and the next onStarted tries again.
                if (null != UCManager.getInstance().getCurrentUser()) {
                    getLoginUserInfo();
                    getTipContent();
                    getSessionInfo();

                    // Set only after the three requests are started; recordUserAccess runs only
                    // from loginEvent, never from here.
                    mHasInit = true;
                }
            }
        }

        @Override
        public void onResumed(Context context) {

        }

        @Override
        public void onPaused(Context context) {

        }

        @Override
        public void onStopped(Context context) {

        }

        @Override
        public void onDestroyed(Context context) {

        }
    };

}
