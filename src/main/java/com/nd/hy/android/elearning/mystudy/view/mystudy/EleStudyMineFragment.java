/*
 * Builds the personal study screen: a header, a row of function entries, a learning-statistics
 * panel and a pager of study-list tabs. afterCreate sets up views, listeners and tabs, then binds
 * four store streams that update the statistics, the function entries, the exam entry and the tab
 * counts. onReadyResume and onHiddenChanged request the same data again through cached observers.
 * Tab titles are kept in tbs and written into StudyTabItem views that match the TabLayout's tabs
 * one for one, so any change to the fragment list is followed by TabFragmentViewPagerNotify to
 * rebuild them. Bus events add or remove a review tab at position 1 and refresh the counts.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.EleChannelSetting;
import com.nd.hy.android.elearning.mystudy.module.EleModuleSettings;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudySetting;
import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStatusCountVoStore;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
import com.nd.hy.android.elearning.mystudy.util.AppFactoryConfWrapper;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.policy.ModuleCallFactory;
import com.nd.hy.android.elearning.mystudy.util.policy.base.MethodProtocol;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.base.BaseStudyTabFragment;
import com.nd.hy.android.elearning.mystudy.view.base.adapter.EleBaseViewPagerAdapter;
import com.nd.hy.android.elearning.mystudy.view.exam.EleMyStudyExamCenterActivity;
import com.nd.hy.android.elearning.mystudy.widget.BaseViewPager;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;
import com.nd.hy.android.elearning.mystudy.widget.StudyTabItem;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EleStudyMineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Custom tab views, one per TabLayout position; initTabItems recreates the array whenever the
     * tabs are rebuilt, so its length always equals the tab count that onPageSelected and
     * setTabTextWithStatusCount loop over.
     */
    private StudyTabItem[] mTabItems;
    /**
     * Channel type passed to both the bound and the requested channel setting; the answer decides
     * whether the exam entry mLlEva is shown.
     */
    private final static String CHANNEL_TYPE_EASSESSMENT = "measurement";
    /**
     * Backing list of the pager adapter; its order is the tab order. It holds learning, completed
     * and obligations, plus the review fragment at index 1 while that tab is shown.
     */
    private ArrayList<BaseStudyTabFragment> mStudyMineSubFragment;
    private EleMyStudyEnrollUnderwayFragment mObligationsFragment;
    private EleStudyMineCompletedFragment mCompletedFragment;
    private EleStudyMineLearningFragment mLearningFragment;
    /**
     * Created in initTabFragment but put into the pager list only by addCheckTab.
     */
    private EleStudyMineReviewFragment mReviewFragment;
    private EleBaseViewPagerAdapter mStudyMineViewPagerAdapter;
    private LinearLayout mLlAnswer;
    private LinearLayout mLlNote;
    private LinearLayout mLlDownload;
    private LinearLayout mLlMessage;
    private LinearLayout mLlvoucher;
    /**
     * Observers used by requestData; each is built once by its getter and the same instance is
     * subscribed on every refresh.
     */
    private Observer<EleMyStudyData> mStudyObserver;
    private Observer<EleChannelSetting> mChannelSettingObserver;
    private Observer<EleModuleSettings> mStudySettingObserver;
    /**
     * The bindings to the stores that bindDefer makes, given up when the fragment is destroyed.
     */
    private final CompositeSubscription mBindSubscriptions = new CompositeSubscription();
    /**
     * Listener that posts whether the app bar is fully expanded; created lazily by
     * postOffsetChanged and removed in onPause.
     */
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener;

    /**
     * Set from the study data in the study observer's onNext and appended to the rank list URI
     * when that row is tapped.
     */
    private String mProjectId;
    /**
     * Filled from the argument key that newInstance writes; initHeaderView reads it to show or
     * hide the header.
     */
    @Restore("is_show_title")
    private boolean isShowTitle;

    View mFunView;
    RelativeLayout mRlLearningData;
    RelativeLayout mRlRankList;
    TextView mTvRankMine;
    TextView mTvStudyMine;

    private AppBarLayout mTopAppbarLayout;
    private TabLayout mTabLayout;
    private LinearLayout mLlEva;
    private BaseViewPager mViewPager;
    protected SimpleHeader mHeaderView;
    private String[] tbs;
    private String titleOfLearing;
    private String titleOfCompleted;
    private String titleOfObligations;
    /**
     * 1 shows the rank in mTvRankMine; any other value shows the cumulative-learning label
     * instead. setModuleView overwrites it with the rank module's status.
     */
    private int mRankStatus=1;//默认一开始是排名的状态

    public static EleStudyMineFragment newInstance(boolean isShow) {
        EleStudyMineFragment studyMineFragment = new EleStudyMineFragment();
        Bundle b = new Bundle();
        b.putSerializable("is_show_title", isShow);
        studyMineFragment.setArguments(b);
        return studyMineFragment;
    }

    /**
     * Must run before setView, because initTabFragment adds the tab fragments to this list.
     */
    private void initData() {
        mStudyMineSubFragment = new ArrayList<BaseStudyTabFragment>();
    }

    /**
     * Every view used later is looked up here; onReadyResume treats a null mFunView as a sign this
     * has not run yet.
     */
    private void initView() {
        mTopAppbarLayout = (AppBarLayout) findViewCall(R.id.abl_study_mine_top);
        mLlAnswer = (LinearLayout) findViewCall(R.id.ll_study_mine_answer);
        mLlNote = (LinearLayout) findViewCall(R.id.ll_study_mine_note);
        mLlDownload = (LinearLayout) findViewCall(R.id.ll_study_mine_download);
        mLlMessage = (LinearLayout) findViewCall(R.id.ll_study_mine_message);
        mLlvoucher = (LinearLayout) findViewCall(R.id.ll_study_mine_voucher);
        mTabLayout = (TabLayout) findViewCall(R.id.ele_fg_study_mine_indicator);
        mLlEva = (LinearLayout) findViewCall(R.id.ll_study_mine_eva);
        mViewPager = (BaseViewPager) findViewCall(R.id.ele_fg_study_mine_container);
        mRlLearningData = (RelativeLayout) findViewCall(R.id.ele_rl_study_learning_data);
        mFunView = findViewCall(R.id.ele_mystudy_layout_fun);
        mTvRankMine = (TextView) findViewCall(R.id.ele_tv_rank_mine);
        mTvStudyMine = (TextView) findViewCall(R.id.ele_tv_study_mine);
        mRlRankList = (RelativeLayout) findViewCall(R.id.ele_rl_rank_list);
        mHeaderView = (SimpleHeader) findViewCall(R.id.mHeaderView);

        setVisibleStatues();
    }

    /**
     * When the top functions are hidden, the statistics panel is hidden with them whatever its own
     * flag says; otherwise the statistics flag decides on its own.
     */
    private void setVisibleStatues() {
        if (AppFactoryConfWrapper.get().isHideTopFun()) {
            mFunView.setVisibility(View.GONE);
            mRlLearningData.setVisibility(View.GONE);
        } else {
            mFunView.setVisibility(View.VISIBLE);
            setStudyStatisticViewVisibleStatues();
        }
    }

    private void setStudyStatisticViewVisibleStatues() {
        if (AppFactoryConfWrapper.get().isHideStudyStatistic()) {
            mRlLearningData.setVisibility(View.GONE);
        } else {
            mRlLearningData.setVisibility(View.VISIBLE);
        }
    }

    private void initHeaderView() {
        // Back button in the header closes the hosting activity.
        mHeaderView.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mHeaderView.setCenterText(getString(R.string.ele_mystudy_main_title));

        if(isShowTitle){
            mHeaderView.setVisibility(View.VISIBLE);
        }else{
            mHeaderView.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        mTopAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            }
        });

        mRlRankList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloudAtlasUtil.eventTopRank(getActivity());
                // The rank list page URI is the facade's component URI with the current project id
                // appended.
                String uri = ModuleCallFactory.getMyStudyFacade().getRanklist().getCmpUri() + mProjectId;
                AppFactory.instance().goPage(getActivity(), uri);
            }
        });

        mLlAnswer.setOnClickListener(this);
        mLlNote.setOnClickListener(this);
        mLlDownload.setOnClickListener(this);
        mLlMessage.setOnClickListener(this);
        mLlEva.setOnClickListener(this);
        mLlvoucher.setOnClickListener(this);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Highlights only the selected tab's custom view; indexes follow tab positions, so
            // mTabItems must have been rebuilt after any change to the tab count.
            @Override
            public void onPageSelected(int position) {
                if (mTabLayout != null) {
                    for (int index = 0; index < mTabLayout.getTabCount(); index++) {
                        if (index == position){
                            mTabItems[index].setTextSelect(true);
                        } else {
                            mTabItems[index].setTextSelect(false);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Enables swiping between pages, then builds the tab fragments and their tab views.
     */
    private void setView() {
        mViewPager.setScrollable(true);
        initTabFragment();
    }

    /**
     * Creates the three base tabs in the order learning (0), completed (1), obligations (2). The
     * review fragment is created here but stays out of the list until the review event asks for
     * it.
     */
    private void initTabFragment() {

        mLearningFragment = new EleStudyMineLearningFragment();
        mCompletedFragment = new EleStudyMineCompletedFragment();

        mStudyMineSubFragment.add(mLearningFragment);
        // Keeps up to three pages on each side alive, so switching among these tabs does not tear
        // their views down.
        mViewPager.setOffscreenPageLimit(3);
        mStudyMineSubFragment.add(mCompletedFragment);

        mObligationsFragment = new EleMyStudyEnrollUnderwayFragment();
        mStudyMineSubFragment.add(mObligationsFragment);
        mReviewFragment = new EleStudyMineReviewFragment();

        mStudyMineViewPagerAdapter = new EleBaseViewPagerAdapter(getActivity(), getChildFragmentManager(),
                mStudyMineSubFragment);
        mViewPager.setAdapter(mStudyMineViewPagerAdapter);

        if (mTabLayout != null) {
            doSkinLoader(mTabLayout);
            mTabLayout.setupWithViewPager(mViewPager);
            // Tapping a tab moves the pager; this listener is replaced in
            // TabFragmentViewPagerNotify by one that also logs analytics.
            mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    mViewPager.setCurrentItem(tab.getPosition());
                }
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // Each list fragment receives the tab at its starting position.
            mLearningFragment.setTab(mTabLayout.getTabAt(0));
            mCompletedFragment.setTab(mTabLayout.getTabAt(1));
            mObligationsFragment.setTab(mTabLayout.getTabAt(2));
        }

        // initTbs must come before initTabItems, which reads tbs through tabTitle.
        initTbs();
        initTabItems();
    }

    /**
     * Gives every tab its custom view, sized from the tab count after setupWithViewPager (three,
     * four with the review tab); initTbs must run before this fills the titles.
     */
    private void initTabItems() {
        // setupWithViewPager has already created one tab per adapter page, so the tab count here
        // is 3, or 4 while the review tab is present.
        mTabItems = new StudyTabItem[mTabLayout.getTabCount()];
        for (int index=0; index<mTabLayout.getTabCount(); index++){
            TabLayout.Tab tab =  mTabLayout.getTabAt(index);
            mTabItems[index] = new StudyTabItem(getContext());
            tab.setCustomView(mTabItems[index].getTabView());
            mTabItems[index].setTabTitle(tabTitle(index));
        }
        // The current tab starts selected to match the pager's page.
        mTabItems[mViewPager.getCurrentItem()].setTextSelect(true);
    }

    /**
     * tbs holds the learning, completed and obligations titles; the review tab has its own.
     */
    private String tabTitle(int index) {
        // Example: with review inserted, the list is learning, review, completed, obligations;
        // index 2 is the completed fragment and gets tbs[1].
        BaseStudyTabFragment fragment = mStudyMineSubFragment.get(index);
        return fragment == mReviewFragment ? getString(R.string.ele_mystudy_mine_review)
                : tbs[fragment == mLearningFragment ? 0 : fragment == mCompletedFragment ? 1 : 2];
    }

    /**
     * Each title comes from app configuration, or from the bundled string when the configured
     * value is null or empty.
     */
    private void initTbs() {
        tbs = new String[3];
        if (TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfLearning())) {
            tbs[0] = getString(com.nd.hy.android.elearning.mystudy.R.string.ele_mystudy_mine_learning);
        } else {
            tbs[0] = AppFactoryConfWrapper.get().getTitleOfLearning();
        }

        if (TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfCompleted())) {
            tbs[1] = getString(com.nd.hy.android.elearning.mystudy.R.string.ele_mystudy_mine_complete);
        } else {
            tbs[1] = AppFactoryConfWrapper.get().getTitleOfCompleted();
        }

        if (TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfObligations())) {
            tbs[2] = getString(com.nd.hy.android.elearning.mystudy.R.string.ele_mystudy_mine_obligations);
        } else {
            tbs[2] = AppFactoryConfWrapper.get().getTitleOfObligations();
        }
        // The base titles are kept apart because setTabTextWithStatusCount rewrites tbs with
        // counts appended; starting from these copies stops a second update from producing
        // something like "Learning(3)(4)".
        titleOfLearing = tbs[0];
        titleOfCompleted = tbs[1];
        titleOfObligations = tbs[2];
    }
    
    /**
     * Binds four store streams for the fragment's lifetime. defer calls each store's bind method
     * only at subscription time, on the io scheduler, and results are delivered on the main
     * thread. Each subscription goes into mBindSubscriptions so onDestroy can end them together.
     * Errors are only printed.
     */
    private void bindDefer() {
        mBindSubscriptions.add(Observable.defer(new Func0<Observable<EleMyStudyData>>() {
            @Override
            public Observable<EleMyStudyData> call() {
                return MyStudyStore.get().bindStudyData();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<EleMyStudyData>() {
            @Override
            public void call(EleMyStudyData studyData) {
                // A null emission leaves the statistics panel as it is.
                if (studyData != null) {
                    refreshLearningDataShow(studyData);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        }));

        // The module settings stream drives entries inside the top function row, so it is bound
        // only when that row is shown, matching the same check in requestData.
        if (!AppFactoryConfWrapper.get().isHideTopFun()) {
            mBindSubscriptions.add(Observable.defer(new Func0<Observable<EleModuleSettings>>() {
                @Override
                public Observable<EleModuleSettings> call() {
                    return MyStudyStore.get().bindModuleSetting();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<EleModuleSettings>() {
                @Override
                public void call(EleModuleSettings studySetting) {
                    if (studySetting != null && studySetting.getModule_settings() != null) {
                        setModuleView(studySetting);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                }
            }));
        }

        mBindSubscriptions.add(Observable.defer(new Func0<Observable<EleChannelSetting>>() {
            @Override
            public Observable<EleChannelSetting> call() {
                return MyStudyStore.get().bindChannelSetting(CHANNEL_TYPE_EASSESSMENT);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<EleChannelSetting>() {
            @Override
            public void call(EleChannelSetting channelSetting) {
                // getIs_open is checked here so the comparison with 1 in setChannelView does not
                // unbox a null.
                if (channelSetting != null && channelSetting.getIs_open() != null) {
                    setChannelView(channelSetting);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        }));
        mBindSubscriptions.add(Observable.defer(new Func0<Observable<MyStudyStatusCountVo>>() {
            @Override
            public Observable<MyStudyStatusCountVo> call() {
                return MyStudyStatusCountVoStore.get().bindMyStudyStatusCountVo();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MyStudyStatusCountVo>() {
            @Override
            public void call(MyStudyStatusCountVo myStudyStatusCountVo) {
                // A null count object is allowed; setTabTextWithStatusCount then changes nothing.
                setTabTextWithStatusCount(myStudyStatusCountVo);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        }));
    }

    /**
     * Asks the store for fresh study data, module settings (only if the top function row is shown)
     * and the exam channel setting, and fetches the tab counts. It runs on every resume and every
     * time the fragment is shown again.
     */
    private void requestData() {
        MyStudyStore.get().requestStudyData().subscribe(getStudyDataObserver());
        if (!AppFactoryConfWrapper.get().isHideTopFun()) {
            MyStudyStore.get().requestModuleSetting().subscribe(getStudySettingObserver());
        }
        MyStudyStore.get().requestChannelSetting(CHANNEL_TYPE_EASSESSMENT).subscribe(getChannelSettingObserver());
        refreshMyStudyStatusCount();
    }

    /**
     * Caches one observer so repeated refreshes reuse it. onError shows the error and hides the
     * statistics panel; onNext records the project id before updating the panel.
     */
    private Observer<EleMyStudyData> getStudyDataObserver() {
        if (mStudyObserver == null) {
            mStudyObserver = new Observer<EleMyStudyData>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                    showSnackBar(throwable);
                    onCompleted();
                    if (mRlLearningData.getVisibility() == View.VISIBLE) {
                        mRlLearningData.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNext(EleMyStudyData studyData) {
                    if (studyData != null) {
                        mProjectId = studyData.getProjectId();
                        refreshLearningDataShow(studyData);
                    }
                    onCompleted();
                }
            };
        }
        return mStudyObserver;
    }

    /**
     * Fills the rank and study summary text. The isAdded guard skips the update when data arrives
     * after the fragment has left its activity, because getString and getActivity need an attached
     * fragment.
     */
    private void refreshLearningDataShow(EleMyStudyData data) {

        if (isAdded()) {
            FragmentActivity activity = getActivity();
            String rank = "";
            int totalTime = 0;
            int totalStudyDays = 0;
            int totalCompleteCourses = 0;
            if(data != null){
                rank = data.getRank();
                totalStudyDays = data.getTotalStudyDay();
                // Total study time is divided by 60 into totalTime. Example: 750000 gives 12500,
                // which is above 10000, so it is shown as 208 hours and 20 minutes; 6000 gives 100
                // and is shown in minutes only.
                totalTime = data.getTotalStudyTime().intValue()/60;
                totalCompleteCourses = data.getTotalCompleteCourse();

            }
            String timeStr = "";
            if(totalTime > 10000){
                int hour = totalTime/60;
                int minutes = totalTime%60;
                timeStr = getString(R.string.ele_mystudy_rank_hour_minutes, hour, minutes);
            }else{
                timeStr = getString(R.string.ele_mystudy_rank_minutes, totalTime);
            }

            if(mRankStatus == 1){
                mTvRankMine.setText(activity.getString(R.string.ele_mystudy_mine_rank, rank));
            }else{
                mTvRankMine.setText(activity.getString(R.string.ele_mystudy_cumulative_learning));
            }

            // The summary string takes its arguments in a different order for English, with the
            // time first and the day count second, so the two branches pass the same values
            // swapped.
            if(getResources().getConfiguration().locale.getLanguage().endsWith("en")){
                mTvStudyMine.setText(activity.getString(R.string.ele_mystudy_mine_dec, timeStr, totalStudyDays, totalCompleteCourses));
            }else{
                mTvStudyMine.setText(activity.getString(R.string.ele_mystudy_mine_dec, totalStudyDays, timeStr, totalCompleteCourses));
            }

            // The panel is shown again after an earlier error hid it, but only if neither
            // configuration flag hides it.
            if (mRlLearningData.getVisibility() == View.GONE && !AppFactoryConfWrapper.get().isHideTopFun() && !AppFactoryConfWrapper.get().isHideStudyStatistic()) {
                mRlLearningData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same caching as getStudyDataObserver; on success the module settings decide which function
     * entries are visible, and errors only show a snackbar.
     */
    private Observer<EleModuleSettings> getStudySettingObserver() {
        if (mStudySettingObserver == null) {
            mStudySettingObserver = new Observer<EleModuleSettings>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                    showSnackBar(throwable);
                    onCompleted();
                }

                @Override
                public void onNext(EleModuleSettings moduleSettings) {
                    if (moduleSettings != null && moduleSettings.getModule_settings() != null) {
                        setModuleView(moduleSettings);
                    }
                    onCompleted();
                }

            };
        }
        return mStudySettingObserver;
    }

    /**
     * Same caching pattern; a valid channel setting updates the exam entry's visibility.
     */
    private Observer<EleChannelSetting> getChannelSettingObserver() {
        if (mChannelSettingObserver == null) {
            mChannelSettingObserver = new Observer<EleChannelSetting>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                    showSnackBar(throwable);
                    onCompleted();
                }

                @Override
                public void onNext(EleChannelSetting channelSetting) {
                    if (channelSetting != null && channelSetting.getIs_open() != null) {
                        setChannelView(channelSetting);
                    }
                    onCompleted();
                }
            };
        }
        return mChannelSettingObserver;
    }

    /**
     * The exam entry shows only when the channel is open (is_open equals 1) and configuration does
     * not hide exams.
     */
    private void setChannelView(EleChannelSetting channelSetting) {
        if (channelSetting.getIs_open() == 1 && !AppFactoryConfWrapper.get().isHideStudyExam()) {
            mLlEva.setVisibility(View.VISIBLE);
        } else {
            mLlEva.setVisibility(View.GONE);
        }
    }

    /**
     * Applies each module setting in list order; status 1 shows the entry. A null entry ends the
     * loop, so any settings after it are not applied. Types other than the four checked here are
     * ignored.
     */
    private void setModuleView(EleModuleSettings moduleSettings) {
        for (int i = 0; i < moduleSettings.getModule_settings().size(); i++) {
            EleMyStudySetting setting = moduleSettings.getModule_settings().get(i);
            if (setting == null) {
                break;
            }
            if (setting.getType() == EleMyStudySetting.MODULE_TYPE_QA) {
                if (setting.getStatus() == 1) {
                    mLlAnswer.setVisibility(View.VISIBLE);
                } else{
                    mLlAnswer.setVisibility(View.GONE);
                }
            } else if (setting.getType() == EleMyStudySetting.MODULE_TYPE_RANK) {
                // Stored so that later calls to refreshLearningDataShow choose between the rank
                // text and the cumulative-learning label.
                mRankStatus = setting.getStatus();
                if (setting.getStatus() == 1) {
                    mRlRankList.setVisibility(View.VISIBLE);
                } else{
                    //     排名不显示时，value  显示 累计学习： 时间
                    mTvRankMine.setText(getString(R.string.ele_mystudy_cumulative_learning));
                    // INVISIBLE rather than GONE keeps the rank row's space in the layout.
                    mRlRankList.setVisibility(View.INVISIBLE);
                }
            }else if(setting.getType() == EleMyStudySetting.MODULE_TYPE_VOUCH) {
                if (setting.getStatus() == 1) {
                    mLlvoucher.setVisibility(View.VISIBLE);
                } else{
                    mLlvoucher.setVisibility(View.GONE);
                }
            } else if(setting.getType() == EleMyStudySetting.MODULE_TYPE_NOTE){
                if(setting.getStatus() == 1){
                    mLlNote.setVisibility(View.VISIBLE);
                }else{
                    mLlNote.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Routes taps on the function entries. The question-and-answer, download and voucher entries
     * open the facade's component URI when it has one and otherwise fall back to the facade's API
     * call; the note entry opens a fixed component page and the exam entry starts the exam center
     * activity. Most branches also log an analytics event first.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_study_mine_answer) {
            CloudAtlasUtil.eventMyStudyFuncQa(getActivity(), getString(R.string.ele_my_func_answer));
            String uri = ModuleCallFactory.getMyStudyFacade().getQuestionAnswer().getCmpUri();
            if(TextUtils.isEmpty(uri)){
                ModuleCallFactory.getMyStudyFacade().getQuestionAnswer().doAPICall();
            }else {
                AppFactory.instance().goPage(getActivity(), uri);
            }
        } else if (id == R.id.ll_study_mine_note) {
            String noteListUri = "cmp://com.nd.sdp.component.ele-note/my_note";
            AppFactory.instance().goPage(getActivity(),noteListUri);
        } else if (id == R.id.ll_study_mine_message) {
            // the message entry has no action
        } else if (id == R.id.ll_study_mine_download) {
            CloudAtlasUtil.eventMyStudyFuncDownload(getActivity(), getString(R.string.ele_my_func_download));
            String downloadUri = ModuleCallFactory.getMyStudyFacade().getDownloadManager().getCmpUri();
            if(TextUtils.isEmpty(downloadUri)){
                ModuleCallFactory.getMyStudyFacade().getDownloadManager().doAPICallWithActivity(getActivity());
            }else {
                AppFactory.instance().goPage(getActivity(), downloadUri);
            }
        } else if (id == R.id.ll_study_mine_voucher) {
            CloudAtlasUtil.eventMyStudyFuncCoinCert(getActivity(), getString(R.string.ele_my_func_coin_certificate));
            MethodProtocol coinCertMethodProtocol = ModuleCallFactory.getMyStudyFacade().getCoinCertificate();
            String coinCertUri = coinCertMethodProtocol.getCmpUri();
            if(TextUtils.isEmpty(coinCertUri)) {
                coinCertMethodProtocol.doAPICallWithActivity(getActivity());
            }else {
                AppFactory.instance().goPage(getActivity(), coinCertUri);
            }
        } else if (id == R.id.ll_study_mine_eva) {
            CloudAtlasUtil.eventMyStudyFuncExam(getActivity(), getString(R.string.ele_my_func_exam));
            startActivity(new Intent(getActivity(), EleMyStudyExamCenterActivity.class));
        }
    }

    /**
     * Showing the fragment again refreshes the same data as a resume: store requests, the app bar
     * listener and the review tab's data.
     */
    @Override
    public void onHiddenChanged(boolean hidden
) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestData();
            postOffsetChanged();
            requestCheckTabFragment();
        }
    }

    /**
     * Order matters: the list must exist before setView fills it, views must be found before
     * listeners and headers use them, and the tabs must exist before bindDefer can deliver counts
     * into mTabItems.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        CloudAtlasUtil.eventMyStudyHome(getActivity());
        initData();
        initView();
        initHeaderView();
        setListener();
        setView();
        bindDefer();
        // If no user is logged in, the login page is opened with guest mode off.
        checkLogin();
    }

    /**
     * The bus event carries one boolean: true adds the review tab and false removes it; both calls
     * do nothing when the tab is already in that state.
     */
    @ReceiveEvents(name = "event_mystudy_checking_show")
    private void onReceiveEvents(boolean isExpert) {
        if (isExpert) {
            addCheckTab();
        } else {
            removeCheckTab();
        }
    }

    /**
     * Re-fetches the tab counts whenever this bus event arrives.
     */
    @ReceiveEvents(name = "event_refresh_my_study_status_count")
    private void refreshReviewData() {
        refreshMyStudyStatusCount();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_fragment_study_mine;
    }

    @Override
    public void onDestroy() {
        // Ends every store binding made in bindDefer; a CompositeSubscription that has been
        // unsubscribed also unsubscribes anything added to it later.
        mBindSubscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Removed here and added back by postOffsetChanged on the next resume or show.
        if (mOnOffsetChangedListener != null) {
            mTopAppbarLayout.removeOnOffsetChangedListener(mOnOffsetChangedListener);
        }
    }

    /**
     * The fun view check skips the refresh when the views have not been looked up yet; when they
     * exist, visibility flags are applied again before new data is requested.
     */
    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        if (mFunView != null) {
            setVisibleStatues();
            requestData();
            postOffsetChanged();
            requestCheckTabFragment();
        }
    }

    /**
     * Creates the offset listener once and adds it to the app bar; later calls add the same
     * instance again. The listener posts true when the vertical offset is 0, meaning the app bar
     * is fully expanded, and false otherwise.
     */
    private void postOffsetChanged() {
        if (mOnOffsetChangedListener == null) {
            if (mTopAppbarLayout != null) {
                mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        EventBus.postEvent("StudyMineAppBarLayoutOffsetChanged", verticalOffset == 0);
                    }
                };
                mTopAppbarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
            }
        } else {
            mTopAppbarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
        }
    }

    /**
     * Called after the fragment list changes. The adapter is notified first so setupWithViewPager
     * rebuilds the tabs from the new page count; that discards the custom views, so initTabItems
     * creates them again and a new tab listener is installed that also logs analytics.
     */
    private void TabFragmentViewPagerNotify() {
        mStudyMineViewPagerAdapter.notifyDataSetChanged();
        if (mTabLayout != null) {
            doSkinLoader(mTabLayout);
            mTabLayout.setupWithViewPager(mViewPager);
            initTabItems();

            mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    mViewPager.setCurrentItem(tab.getPosition());
                    tabCloudAtlas(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    /**
     * Logs the tapped tab by its meaning, not its index. With three pages (no review), position 1
     * is completed; with review inserted, position 1 is the review tab and position 2 is
     * completed. Position 3 logs nothing.
     */
    private void tabCloudAtlas(int position) {
        switch (position) {
            case 0:
                CloudAtlasUtil.eventMyStudyTab(getActivity(), getString(R.string.ele_my_tab_starting));
                break;
            case 1:
                if (mStudyMineSubFragment.size() == 3) {//没有复核
                    CloudAtlasUtil.eventMyStudyTab(getActivity(), getString(R.string.ele_my_tab_finish));
                } else {
                    CloudAtlasUtil.eventMyStudyTab(getActivity(), getString(R.string.ele_my_tab_pending));
                }
                break;
            case 2:
                CloudAtlasUtil.eventMyStudyTab(getActivity(), getString(R.string.ele_my_tab_finish));
                break;
        }
    }

    /**
     * Refreshes the review tab's data whether or not the tab is currently shown; the fragment is
     * null only before initTabFragment runs.
     */
    private void requestCheckTabFragment() {
        if (mReviewFragment != null) {
            mReviewFragment.requestRefreshData();
        }
    }

    /**
     * Inserts the review tab at position 1, between learning and completed. The indexOf check
     * stops a second insert when the event repeats.
     */
    private void addCheckTab() {
        if (mReviewFragment == null || mStudyMineSubFragment.indexOf(mReviewFragment) != -1) {
            return;
        }
        mStudyMineSubFragment.add(1, mReviewFragment);
        TabFragmentViewPagerNotify();
    }

    /**
     * Removes the review tab only if it is present, then rebuilds the tabs for the shorter list.
     */
    private void removeCheckTab() {
        if (mReviewFragment == null || mStudyMineSubFragment.indexOf(mReviewFragment) == -1) {
            return;
        }
        mStudyMineSubFragment.remove(mReviewFragment);
        TabFragmentViewPagerNotify();
    }

    private void checkLogin() {
        if (!UCManagerUtil.isUserLogin()) {
            AppFactory.instance().goPage(AppContextUtils.getContext(), "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
        }
    }

    /**
     * A single fetch of the status counts, separate from the bound stream in bindDefer; its
     * failures show the error message in a snackbar instead of being printed.
     */
    private void refreshMyStudyStatusCount(){
        MyStudyStatusCountVoStore.get().getMyStudyStatusCountVo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MyStudyStatusCountVo>() {
            @Override
            public void call(MyStudyStatusCountVo myStudyStatusCountVo) {
                setTabTextWithStatusCount(myStudyStatusCountVo);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showSnackBar(throwable.getMessage());
            }
        });
    }

    /**
     * Rebuilds the three titles from their base text plus the current counts. Example: counts 3, 5
     * and 2 with default titles give "Learning(3)", "Completed(5)" and "Obligations(2)"; the
     * review tab keeps its own title without a count.
     */
    private void setTabTextWithStatusCount(MyStudyStatusCountVo myStudyStatusCountVo) {
        if (myStudyStatusCountVo != null) {

            tbs[0] = titleOfLearing + String.format("(%d)", myStudyStatusCountVo.getStudyingCount());
            tbs[1] = titleOfCompleted + String.format("(%d)", myStudyStatusCountVo.getFinishCount());
            tbs[2] = titleOfObligations + String.format("(%d)", myStudyStatusCountVo.getEnrollingCount());

            // Titles are written into the custom tab views created in initTabItems, indexed by
            // tab position.
            for (int index=0; index<mTabLayout.getTabCount(); index++) {
                mTabItems[index].setTabTitle(tabTitle(index));
            }

        }
    }

}
