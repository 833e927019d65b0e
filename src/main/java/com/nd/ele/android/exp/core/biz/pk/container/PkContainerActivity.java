/*
 * Runs one PK from start to result page. onCreate reads the config, registers on the bus, clears
 * the cache and calls startPk. startPk gets the PK record by a direct challenge, or by a random
 * match followed by a challenge, then shows the title and the ready-go dialog. On
 * START_TITLE_BAR_TIMER the paper player is shown and countDown ticks on mHandler. The user's
 * button and countDown's zero each post a submit event, and ON_SUBMIT_SUCCESS opens the result
 * page. mPkRecord is set by startPk and read by later handlers, so the timer and submit events
 * must come after the record.
 */
package com.nd.ele.android.exp.core.biz.pk.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.biz.pk.ready.PkReadyGoDialogFragment;
import com.nd.ele.android.exp.core.common.event.ExpHermesEvents;
import com.nd.ele.android.exp.core.common.key.ExpBundleKeys;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerFragment;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.PkRecord;
import com.nd.ele.android.exp.data.model.PkUser;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.TimeUtils;
import com.nd.ele.android.exp.main.common.constant.CmpConstants;
import com.nd.ele.android.exp.main.common.constant.ComponentConstants;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.smartcan.appfactory.AppFactory;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * PK容器: a PK against a rival. The rival is the given one (a challenge) or one the server
 * matches; the PK record gives the user's answering session and paper. "Ready, go" starts the
 * paper's timer on the server, then the paper plays with the time left counting down; the user
 * submits, or the paper is submitted when the time is up, and the PK's result page opens.
 */
public class PkContainerActivity extends AppCompatActivity {
    /**
     * Milliseconds per second, used both as the tick length and to turn milliseconds into whole
     * seconds.
     */
    private static final long SECOND_MS = 1000;

    /**
     * Drives the countdown ticks; its pending ticks are removed in onDestroy.
     */
    private final Handler mHandler = new Handler();
    private PkContainerConfig mConfig;
    private PkRecord mPkRecord;
    /**
     * The server time, in ms, at which the paper is due; it comes from StartAnswerInfo and is
     * compared against the server clock.
     */
    private long mSubmitTime;
    private Subscription mSubscription;
    private TextView mTvTitle;
    private TextView mTvCountdown;
    private View mBtnSubmit;

    public static void launch(Context context, PkContainerConfig config) {
        // The config travels as a Serializable extra and is read back in onCreate.
        Intent intent = new Intent(context, PkContainerActivity.class).putExtra(ExpBundleKeys.PK_CONTAINER_CONFIG, config);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_exp_activity_pk_container);
        mTvTitle = (TextView) findViewById(R.id.tv_pk_title);
        mTvCountdown = (TextView) findViewById(R.id.tv_pk_countdown);
        mBtnSubmit = findViewById(R.id.btn_pk_submit);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does not submit by itself; it posts an event for the paper player,
                // and success comes back as ON_SUBMIT_SUCCESS.
                EventBus.postEvent(ExpHermesEvents.ON_MANUAL_SUBMIT_PAPER, null);
            }
        });
        mConfig = (PkContainerConfig) getIntent().getSerializableExtra(ExpBundleKeys.PK_CONTAINER_CONFIG);
        // Registration happens before startPk, so events that follow the record are not missed.
        EventBus.register(this);
        // A new PK: nothing of an earlier paper may stay in the cache.
        ExpCacheManager.clearCache();
        startPk();
    }

    private void startPk() {
        final DataLayer.PkGatewayService gateway = ExpDataLayerHelper.INSTANCE.getDataLayer().getPkGatewayService();
        Observable<PkRecord> record;
        // A challenge uses the configured rival id. Otherwise the server's matched rival is
        // fetched first, and its id is then challenged in the same chain.
        if (mConfig.isPkChallenge()) {
            record = gateway.postPkChallenge(mConfig.getPkId(), mConfig.getRivalId());
        } else {
            record = gateway.pkRandomMatch(mConfig.getPkId()).flatMap(new Func1<PkUser, Observable<PkRecord>>() {
                @Override
                public Observable<PkRecord> call(PkUser rival) {
                    return gateway.postPkChallenge(mConfig.getPkId(), rival.getUserId());
                }
            });
        }
        // The request runs on io threads and the result arrives on the main thread, since it
        // touches views and the fragment manager; the subscription is kept so onDestroy can cancel
        // it.
        mSubscription = record.subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<PkRecord>() {
                    @Override
                    public void call(PkRecord pkRecord) {
                        mPkRecord = pkRecord;
                        // The title is built from the PK's name and the defender's display name.
                        mTvTitle.setText(getString(R.string.ele_exp_pk_title, pkRecord.getName(), pkRecord.getDefender().getDisplayName()));
                        // The dialog gets the challenger session's answer id, which its presenter
                        // uses.
                        PkReadyGoDialogFragment.newInstance(pkRecord.getChallengerSession().getUserPaperAnswerId())
                                .show(getSupportFragmentManager(), PkReadyGoDialogFragment.TAG);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed record request only shows its message; nothing retries.
                        showMessage(throwable.getMessage());
                    }
                });
    }

    @ReceiveEvents(name = ExpHermesEvents.START_TITLE_BAR_TIMER)
    private void onRemoteTimerStart(StartAnswerInfo startAnswerInfo) {
        // This reads mPkRecord, so the record must have arrived before this event.
        mSubmitTime = startAnswerInfo.getSubmitTime();
        Paper paper = mPkRecord.getChallengerSession().getPaper();
        ExpCoreConfig coreConfig = new ExpCoreConfig.Builder()
                .setResourceId(paper.getId())
                .setUserPaperAnswerId(mPkRecord.getChallengerSession().getUserPaperAnswerId())
                .setPaperParts(paper.getParts())
                .setShowSubmitAnswerBtn(true)
                .setStartRemoteTimer(true)
                .build();
        // commitAllowingStateLoss lets the player show even if the event comes after the
        // activity's state was saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_pk_paper, PaperPlayerFragment.newInstance(coreConfig))
                .commitAllowingStateLoss();
        // The submit button shows only once the paper does.
        mBtnSubmit.setVisibility(View.VISIBLE);
        countDown();
    }

    @ReceiveEvents(name = ExpHermesEvents.START_REMOTE_TIMER_FAIL)
    private void onRemoteTimerFail(Throwable throwable) {
        showMessage(throwable.getMessage());
    }

    /**
     * Shows the time left each second; at 0 the paper is submitted.
     */
    private void countDown() {
        // Time left is taken from the server clock and clamped at 0. For example, 10 500 ms left
        // shows 10 seconds and the next tick comes in 1000 ms; later, 400 ms left shows 0 and the
        // next tick comes in 400 ms.
        long left = Math.max(0, mSubmitTime - ServerTimeUtils.getServerTimeMillis());
        mTvCountdown.setText(TimeUtils.formatCompetitionTime(left / SECOND_MS));
        if (left == 0) {
            // Once left reaches 0, the auto submit is posted and no further tick is scheduled.
            EventBus.postEvent(ExpHermesEvents.ON_AUTO_SUBMIT_PAPER, null);
            return;
        }
        // The delay is min(1000, left), so the last tick lands on the deadline instead of up to a
        // second late.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                countDown();
            }
        }, Math.min(SECOND_MS, left));
    }

    @ReceiveEvents(name = ExpHermesEvents.ON_SUBMIT_SUCCESS)
    private void onSubmitSuccess(UserPaperAnswer userPaperAnswer) {
        // The result page is opened by a cmp URL carrying the PK record id and the formatted
        // submit time of the answer.
        AppFactory.instance().goPage(this, "cmp://" + ComponentConstants.COMPONENT_KEY + "/" + CmpConstants.PageName.PK_RESULT
                + "?" + CmpConstants.Param.PK_RECORD_ID + "=" + mPkRecord.getId()
                + "&" + CmpConstants.Param.USER_LATEST_ANSWER_TIME + "=" + TimeUtils.formatLong(userPaperAnswer.getSubmitTime()));
        // Finishing keeps Back from returning to the submitted paper.
        finish();
    }

    private void showMessage(String message) {
        // Request and timer errors share this message view.
        TextView tvMessage = (TextView) findViewById(R.id.tv_pk_message);
        tvMessage.setText(message);
        tvMessage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        EventBus.unregister(this);
        // Pending ticks are removed so countDown does not run after destroy, and the record
        // request is cancelled.
        mHandler.removeCallbacksAndMessages(null);
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
