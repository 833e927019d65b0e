/*
 * Loads the PK record for one paper record and shows it in the view, then decides whether to offer
 * a share button. start() must run first: it shows the loading indicator and either fetches at
 * once or waits DELAY_TIME before fetching. Once a record arrives it is kept in mPkRecords and
 * triggers the share-settings query, which may also fetch a share link into mPkShareLink.
 * goChallenge and handleShareBtnClick later read these two fields. Every asynchronous step is
 * added to mSubscriptions, so unSubscribe cancels pending delays and requests together.
 */
package com.nd.ele.android.exp.main.vp.result;

import android.content.Context;

import com.nd.ele.android.exp.core.biz.pk.PkUserUtils;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.ele.android.exp.data.model.ModuleSettings;
import com.nd.ele.android.exp.data.model.PkRecord;
import com.nd.ele.android.exp.data.model.PkShareLink;
import com.nd.ele.android.exp.data.model.UcUserDisplay;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.main.R;
import com.nd.ele.android.exp.main.common.helper.ExpMainGoPageHelper;
import com.nd.ele.android.exp.main.util.ApplicationUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.share.ShareManager;
import com.nd.hy.android.share.model.ShareInfo;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

class PkResultPresenter implements PkResultContract.Presenter {

    /**
     * Delay in milliseconds that start() applies before fetching the record when a positive
     * last-answer time is given.
     */
    public static final int DELAY_TIME = 2000;
    public static final String TAG = "PkResultPresenter";

    private final DataLayer.PkGatewayService mPkGatewayService;

    private final PkResultContract.View mView;

    private final BaseSchedulerProvider mSchedulerProvider;

    /**
     * Holds the subscriptions from the delay, record and share-settings chains so that unSubscribe
     * can cancel them all at once.
     */
    private CompositeSubscription mSubscriptions;

    private final DataLayer.PkService mPkService;

    private final String mRecordId;
    private final String mUserLatestAnswerTime;

    /**
     * Set only by a successful record fetch and stays null until then; the share request,
     * goChallenge and handleShareBtnClick all read it.
     */
    private PkRecord mPkRecords;

    /**
     * Set only when sharing is enabled and the link request succeeds; otherwise it stays null and
     * the shared info carries no web link.
     */
    private PkShareLink mPkShareLink;

    /**
     *
     * @param dataLayer {@link DataLayer}
     * @param view  {@link com.nd.ele.android.exp.main.vp.result.PkResultContract.View}
     * @param schedulerProvider {@link BaseSchedulerProvider}
     * @param paperRecordId 试卷记录Id
     * @param userLatestAnswerTime 最后一次答题的时间点
     */
    PkResultPresenter(DataLayer dataLayer, PkResultContract.View view, BaseSchedulerProvider schedulerProvider,
                      String paperRecordId, String userLatestAnswerTime) {
        this.mPkGatewayService = dataLayer.getPkGatewayService();
        this.mPkService = dataLayer.getPkService();
        this.mView = view;
        this.mSchedulerProvider = schedulerProvider;
        this.mRecordId = paperRecordId;
        this.mUserLatestAnswerTime = userLatestAnswerTime;
        this.mSubscriptions = new CompositeSubscription();
    }


    /**
     * 格式化最后一次答题的毫秒时间戳
     * @param latestAnswerTimeStr 最后一次答题的时间点
     * @return 毫秒时间戳
     */

    private Long formatUserLatestAnswerTimeStr(String latestAnswerTimeStr){
        // Returns null for missing or non-numeric input instead of throwing, for example "1500"
        // gives 1500L and "abc" gives null; start() treats null as having no timestamp.
        Long milliseconds = null;
        if(latestAnswerTimeStr == null) {
            ExpLog.w("PkResultPresenter#formatUserLatestAnswerTimeStr()", "latestAnswerTimeStr is null.");
        } else {
            try {
                milliseconds = Long.valueOf(latestAnswerTimeStr);
            } catch(NumberFormatException e) {
                ExpLog.e("PkResultPresenter#formatUserLatestAnswerTimeStr()",  e.getMessage());
            }
        }
        return milliseconds;
    }


    /**
     * 获取PK记录
     * @param latestAnswerTime 最后一次答题的时间点
     */
    private void getPkRecords(Long latestAnswerTime) {
        // The request runs on the io scheduler and delivers to the ui scheduler, because both
        // callbacks touch the view.
        Subscription subscribe = mPkGatewayService.getPkRecords(mRecordId, latestAnswerTime)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PkRecord>() {
                    @Override
                    public void call(PkRecord pkRecord) {
                        // The fragment may have been detached while the request was in flight, so
                        // view calls are skipped in that case.
                        if (!mView.isAddedFragment()) {
                            ExpLog.e("PkResultPresenter#getPkRecords()", "fragment isn't add!");
                            return;
                        }

                            // A null record is logged and dropped without updating the view.
                            if(pkRecord == null) {
                                ExpLog.e("PkResultPresenter#getPkRecords()", "pkRecord is null!");
                                return;
                            }

                            mView.setLoadingIndicator(false);
                            // The record must be stored before getShareSetting runs, since the
                            // share-link request reads its pk id.
                            mPkRecords = pkRecord;
                            getShareSetting();
                            mView.refreshView(mPkRecords);
                        }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!mView.isAddedFragment()) {
                            ExpLog.e("PkResultPresenter#getPkRecords()", "fragment isn't add!");
                            return;
                        }
                        mView.showErrorIndicator(throwable.getMessage());
                    }
                });

        mSubscriptions.add(subscribe);
    }

    /**
     * 延时获取PK记录
     * @param latestAnswerTime 最后一次答题的时间点
     * @param delayTime 延时时间
     */
    private void getPkRecordsDelay(final Long latestAnswerTime, int delayTime) {

        ExpLog.d("PkResultPresenter#getPkRecords()", "currentTime=" + System.currentTimeMillis() + "; delay=" +delayTime );
        // Emits one item after delayTime milliseconds and then starts the real fetch; with
        // DELAY_TIME the fetch begins about 2000 ms later. Because it is registered in
        // mSubscriptions, unSubscribe can cancel it before the fetch starts.
        Subscription subscribe = Observable.just(true).delay(delayTime, TimeUnit.MILLISECONDS)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        ExpLog.d("PkResultPresenter#getPkRecords()", "startTime=" + System.currentTimeMillis());
                        getPkRecords(latestAnswerTime);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExpLog.w("PkResultPresenter#getPkRecords()", throwable.getMessage());
                    }
                });
        mSubscriptions.add(subscribe);
    }


    /**
     * 获取分享配置
     */
    private void getShareSetting() {

        // Falls back to project id 0 when the configured id cannot be parsed as an integer.
        int projectId = 0;
        try {
            projectId = Integer.valueOf(ElearningConfigs.getProjectId());
        } catch (NumberFormatException e) {
            ExpLog.w(TAG, e.getMessage());
        }

        // When sharing is enabled, the settings are chained into the share-link request and mapped
        // back, so the subscriber still receives the same settings and the link is saved as a side
        // effect. When sharing is disabled, the chain emits null instead.
        Subscription subscription = mPkGatewayService.getModuleSettings(projectId).subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .flatMap(new Func1<ModuleSettings, Observable<ModuleSettings>>() {
                    @Override
                    public Observable<ModuleSettings> call(final ModuleSettings moduleSettings) {

                        if (isShowShare(moduleSettings)) {
                            return mPkService.getPkShareLink(mPkRecords.getPkId()).map(new Func1<PkShareLink, ModuleSettings>() {
                                @Override
                                public ModuleSettings call(PkShareLink pkShareLink) {
                                    mPkShareLink = pkShareLink;
                                    return moduleSettings;
                                }
                            });
                        } else {
                            return Observable.just(null);
                        }
                    }
                }).subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<ModuleSettings>() {
                    @Override
                    public void call(ModuleSettings moduleSettings) {

                        // Checked again here because the chain emits null when sharing is
                        // disabled, and isShowShare(null) is false.
                        if (isShowShare(moduleSettings)) {
                            mView.showShareBtn();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure in the settings or link request is only logged, so the share
                        // button is not shown.
                        ExpLog.w(TAG, throwable.getMessage());
                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * 是否展示分享按钮（1.检查当前应用是否有分享平台 2 检查后台配置）
     *
     * @param moduleSettings 模块设置
     * @return boolean 标志
     */
    private boolean isShowShare(ModuleSettings moduleSettings) {
        // Both conditions must hold: at least one share platform is available and the "share" type
        // is open in the module settings; null settings give false.
        if (ShareManager.instance().isAnySharePlatform() && moduleSettings != null &&
                moduleSettings.isTypeStatusOpen("share")) {
            return true;
        }
        return false;
    }

    @Override
    public void goChallenge(boolean isChallenge) {

        // The current screen is closed before any navigation. The event is posted as sticky, so a
        // subscriber that registers later still receives it.
        mView.getActivity().onBackPressed();
        EventBus.postEventSticky("CLOSE_RECORD_EVENT");

        // If no record has loaded yet, the screen is still closed but no match page is opened.
        if (mPkRecords != null) {
            // In challenge mode, the match page gets only the pk id. Otherwise it also gets the
            // opponent's user id: the defender when the current user is the challenger, and the
            // challenger in every other case.
            if (isChallenge) {
                ExpMainGoPageHelper.goPagePkMatch(mView.getContext(), mPkRecords.getPkId());
            } else {
                UcUserDisplay userDisplay;
                //自己挑战
                if (PkUserUtils.isCurrentUserChallenger(mPkRecords.getChallenger())) {
                    userDisplay = mPkRecords.getDefender();
                } else {
                    userDisplay = mPkRecords.getChallenger();
                }
                // If there is no opponent, navigation stops here, after the screen has already
                // been closed.
                if (userDisplay == null) {
                    ExpLog.e(TAG, "ucUserDisplay is null.");
                    return;
                }

                ExpMainGoPageHelper.goPagePkMatch(mView.getContext(), mPkRecords.getPkId(), String.valueOf(userDisplay.getUserId()));
            }
        }
    }

    @Override
    public void handleShareBtnClick(Context context) {

        // Title and image are set to empty strings. The content is built from a string resource
        // formatted with the record's name.
        ShareInfo shareInfo = new ShareInfo();
        //分享title
        shareInfo.setShareTitle("");
        //分享内容
        shareInfo.setShareContent(context.getString(R.string.ele_exp_share_info, mPkRecords.getName()));
        //分享图片
        shareInfo.setImgUrl("");
        //分享链接
        shareInfo.setComponent_url(ExpMainGoPageHelper.generatePkPrepare(mPkRecords.getPkId()));
        //分享者（应用的名字）
        shareInfo.setSource(ApplicationUtil.getApplicationName(context));

        // The web link is added only when the share-settings chain has fetched one.
        if (mPkShareLink != null) {
            shareInfo.setShareWeblink(mPkShareLink.getWebLink());
        }

        ShareManager.instance().share(context, shareInfo);
    }

    @Override
    public void start() {
        // The indicator is turned off only on the success path of getPkRecords.
        mView.setLoadingIndicator(true);

        Long latestAnswerTime = formatUserLatestAnswerTimeStr(mUserLatestAnswerTime);

        // A null, zero or negative time fetches at once, and a null value is passed through to the
        // service unchanged. A positive value, for example 1500, waits DELAY_TIME first.
        if(latestAnswerTime == null || latestAnswerTime <= 0){
            getPkRecords(latestAnswerTime);
        } else {
            getPkRecordsDelay(latestAnswerTime, DELAY_TIME);
        }

    }

    @Override
    public void unSubscribe() {
        // clear() cancels every pending subscription but keeps the composite usable, so start()
        // can add new ones afterwards.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

}
