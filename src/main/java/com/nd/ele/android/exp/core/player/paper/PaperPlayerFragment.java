/*
 * Hosts a ViewPager with one QuizPlayerFragment page per quiz and reacts to "ele.exp.core." bus
 * events. afterCreate finds the pager and then creates and starts the PaperPlayerPresenter. The
 * contract callbacks setProblemContext and showQuizPlayer supply the quiz context and build the
 * adapter. Page selections are forwarded to the presenter, whose current position decides
 * auto-advance and last-quiz text. Submit events open the auto or the manual submit dialog, and
 * the auto dialog wins when both apply. The presenter is unsubscribed in onStop.
 */
package com.nd.ele.android.exp.core.player.paper;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.FragmentUtils;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.extra.submit.AutoSubmitDialogFragment;
import com.nd.ele.android.exp.core.extra.submit.ManualSubmitDialogFragment;
import com.nd.ele.android.exp.core.player.event.ExpPlayerEventProvider;
import com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragment;
import com.nd.ele.android.exp.core.player.widget.CustomViewPager;
import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 试卷播放器Fragment
 */
public class PaperPlayerFragment extends BaseCoreFragment implements PaperPlayerContract.View {

    public static final String TAG = "PaperPlayerFragment";

    /**
     * Keeps two pages on each side of the current one alive, so neighbouring quizzes are already
     * loaded when the user swipes.
     */
    private static final int OFFSCREEN_PAGE_LIMIT = 2;

    private CustomViewPager mVpQuizPlayer;

    @Restore("exp_core_config")
    private ExpCoreConfig mExpCoreConfig;

    private ProblemContext mProblemContext;

    private PaperPlayerContract.Presenter mPresenter;

    private QuizPlayerPagerAdapter mQuizPagerAdapter;

    /**
     * Starts true for each new fragment instance, so the load-success event is posted once per
     * instance, not once per page.
     */
    private boolean mFirstQuizPlayerLoadFinish = true;

    @ReceiveEvents(name = "ele.exp.core.CHANGE_QUIZ_POSITION")
    private void changeQuizPositionEvent(int quizPosition) {
        // Positions outside 0 to count minus 1 are ignored. This handler relies on
        // setProblemContext having run first.
        if (quizPosition < 0 || quizPosition >= mProblemContext.getCurrentQuizCount()) {
            return;
        }

        mVpQuizPlayer.setCurrentItem(quizPosition, false);
    }

    private void initPresenter(Bundle savedInstanceState) {
        SchedulerProvider schedulerProvider = SchedulerProvider.getInstance();
        // The saved state bundle is handed to the presenter, which receives the same bundle that
        // onSaveInstanceState filled.
        mPresenter = new PaperPlayerPresenter(this, mExpCoreConfig, schedulerProvider, savedInstanceState);
        mPresenter.start();
    }

    public static PaperPlayerFragment newInstance(ExpCoreConfig config) {
        PaperPlayerFragment fragment = new PaperPlayerFragment();
        return (PaperPlayerFragment) FragmentBuilder.create(fragment)
                .putSerializable("exp_core_config", config)
                .build();
    }

    private void onFirstQuizPlayerLoadFinish() {
        StartAnswerInfo startAnswerInfo = ExpCacheManager.getInstance().getStartAnswerInfo();
        ExpPlayerEventProvider.postPaperPlayerLoadSuccess(startAnswerInfo);
    }

    /**
     * 开始播放下一题
     *
     * @param quizPosition 当前题目编号
     */
    @ReceiveEvents(name = "ele.exp.core.ON_NEXT_QUIZ")
    private void onNextQuiz(final int quizPosition) {
        // For example, with 5 quizzes, position 5 is ignored. Position 4 passes the check and
        // schedules a jump to 5.
        if (quizPosition < 0 || quizPosition >= mProblemContext.getCurrentQuizCount()) {
            return;
        }
        // The delay runs on the io scheduler, and the page change is observed on the main thread
        // because ViewPager must be touched from the UI thread.
        Observable.just((Object) null).delay(mExpCoreConfig.getNextQuizDelayMs(), TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The fragment may have been detached while the delay was running.
                if (!isAdded()) {
                    return;
                }
                //  因为用户可以手动滑动到下一题，在快速翻页到下一题后，当前已经是下一题，此时无需在跳转一次.
                if (mPresenter.getCurrentPosition() == quizPosition) {

                    // For example, if the user has already swiped from 3 to 4 before the delay
                    // ends, the presenter reports 4 and no second jump happens.
                    mVpQuizPlayer.setCurrentItem(quizPosition + 1, false);
                }
            }
        });
    }

    /**
     * 准备加载题目
     *
     * @param quizPosition 当前题目编号
     */
    @ReceiveEvents(name = "ele.exp.core.ON_PREPARE_QUIZ")
    private void onPrepareQuiz(int quizPosition) {
        ExpLog.d(TAG + "#onPrepareQuiz()", "position: " + quizPosition);

        // Re-posts the position to the presenter under the "problem.core." event name.
        mPresenter.postEvent("problem.core.ON_PREPARE_QUIZ", quizPosition);
    }

    /**
     * 第一个题目播放器加载完成, 只需要在第一个题目播放器加载完成才回调.
     */
    @ReceiveEvents(name = "ele.exp.core.ON_QUIZ_PLAYER_LOAD_FINISHED")
    private void onQuizPlayerLoadFinish() {
        if (mFirstQuizPlayerLoadFinish) {
            mFirstQuizPlayerLoadFinish = false;
            onFirstQuizPlayerLoadFinish();
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ON_AUTO_SUBMIT_PAPER")
    private void showAutoSubmitPaperDialog() {

        // Any open manual dialog is dismissed first, so the two submit dialogs never stack.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // 如果手动提交对话框显示, 先dismiss
        Fragment fragment = fm.findFragmentByTag(ManualSubmitDialogFragment.TAG);
        if (fragment != null && fragment instanceof DialogFragment) {
            ExpLog.w(TAG, "ManualSubmitDialogFragment is visible, dismiss it.");
            ((DialogFragment) fragment).dismiss();
        }

        // The auto dialog's tag is the literal "AutoSubmitDialogFragment", and
        // showManualSubmitPaperDialog checks for that same string.
        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return AutoSubmitDialogFragment.newInstance(mProblemContext, mExpCoreConfig);
            }
        }, "AutoSubmitDialogFragment");
    }

    /**
     * 手动提交
     */
    @ReceiveEvents(name = "ele.exp.core.ON_MANUAL_SUBMIT_PAPER")
    private void showManualSubmitPaperDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // 如果自动提交对话框显示, 不处理
        if (FragmentUtils.isVisible(fm, "AutoSubmitDialogFragment")) {
            ExpLog.e(TAG, "AutoSubmitDialogFragment is visible");
            return;
        }

        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                // On the last quiz the dialog gets a different message string. This explicit
                // content replaces the unanswered-count text in ManualSubmitDialogFragment.
                int resId = isLastQuiz() ? R.string.ele_exp_submit_last
                        : R.string.ele_exp_submit_content;
                return ManualSubmitDialogFragment.newInstance(mProblemContext, mExpCoreConfig,
                        getString(resId));
            }
        }, ManualSubmitDialogFragment.TAG);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The pager has to be found before the presenter starts, because showQuizPlayer uses it.
        initView();
        initPresenter(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_fragment_paper_player;
    }

    protected void initView() {
        mVpQuizPlayer = (CustomViewPager) findView(R.id.vp_paper_player);

        // 是否允许滑动 动态修改
        mVpQuizPlayer.setPagingEnabled(mExpCoreConfig.isPagingEnable());
    }

    public boolean isLastQuiz() {
        // For example, with 10 quizzes, position 9 satisfies 9 >= 9 and counts as the last quiz.
        return mPresenter.getCurrentPosition() >= mProblemContext.getCurrentQuizCount() - 1;
    }

    protected void onQuizPositionChange(int quizPosition) {
        mPresenter.onQuizPositionChange(quizPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        mPresenter.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();

        // The presenter field is null until afterCreate has run.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void setProblemContext(ProblemContext problemContext) {
        mProblemContext = problemContext;
    }

    @Override
    public void showQuizPlayer(int quizCount, int currentPosition) {
        // The adapter's page count is fixed when it is created, so a different quiz count needs a
        // new adapter.
        mQuizPagerAdapter = new QuizPlayerPagerAdapter(getChildFragmentManager(), quizCount);
        mVpQuizPlayer.setAdapter(mQuizPagerAdapter);
        mVpQuizPlayer.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);




        // The start page is set before the listener is attached, so this initial jump does not
        // reach onQuizPositionChange.
        mVpQuizPlayer.setCurrentItem(currentPosition, false);
        mVpQuizPlayer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onQuizPositionChange(position);
            }
        });
    }

    private class QuizPlayerPagerAdapter extends FragmentStatePagerAdapter {
        private int mCount;

        QuizPlayerPagerAdapter(FragmentManager fm, int count) {
            super(fm);
            mCount = count;
        }

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public Fragment getItem(int position) {
            // A fresh page fragment is created per position. FragmentStatePagerAdapter removes
            // pages beyond the offscreen limit and recreates them from saved state.
            return QuizPlayerFragment.newInstance(mProblemContext, mExpCoreConfig, position);
        }
    }
}
