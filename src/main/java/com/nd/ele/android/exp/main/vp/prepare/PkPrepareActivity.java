/*
 * Shows one PK before play: its name, question count, answer time and a line about its time
 * window, with buttons to answer, find a rival and see records. onCreate wires the buttons to the
 * PK id, then loads the PK details from the gateway off the UI thread. showPk classifies the begin
 * and end times and enables answering and matching only while the PK is open for joining. The
 * subscription is cancelled when the activity is destroyed.
 */
package com.nd.ele.android.exp.main.vp.prepare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.PkDetail;
import com.nd.ele.android.exp.data.model.type.PkTimeZoneType;
import com.nd.ele.android.exp.data.util.TimeUtils;
import com.nd.ele.android.exp.main.R;
import com.nd.ele.android.exp.main.common.constant.ExpBundleKey;
import com.nd.ele.android.exp.main.common.helper.ExamTimeZoneTypeHelper;
import com.nd.ele.android.exp.main.common.helper.ExpAppHelper;
import com.nd.ele.android.exp.main.common.helper.ExpMainGoPageHelper;
import com.nd.ele.android.exp.main.vp.records.RecordsActivity;

import rx.Subscription;
import rx.functions.Action1;

/**
 * PK挑战页面: the PK, its time window and what the user can do: answer it while it is open, choose
 * a rival, see the records.
 */
public class PkPrepareActivity extends AppCompatActivity {
    /**
     * 86,400; a remaining time at or above this is shown with the days wording.
     */
    private static final long DAY_SECONDS = 24 * 60 * 60;

    private String mPkId;
    private Subscription mSubscription;

    public static void launch(Context context, String pkId) {
        Intent intent = new Intent(context, PkPrepareActivity.class).putExtra(ExpBundleKey.PK_ID, pkId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_exp_activity_pk_prepare);
        mPkId = getIntent().getStringExtra(ExpBundleKey.PK_ID);
        findViewById(R.id.btn_pk_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpMainGoPageHelper.goPagePkAnswer(PkPrepareActivity.this, mPkId);
            }
        });
        // Only the PK id is sent, so the rival is chosen on the match page.
        findViewById(R.id.btn_pk_match).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpMainGoPageHelper.goPagePkMatch(PkPrepareActivity.this, mPkId);
            }
        });
        findViewById(R.id.btn_pk_records).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordsActivity.launch(PkPrepareActivity.this, mPkId);
            }
        });
        mSubscription = ExpAppHelper.getInstance().getDataLayer().getPkGatewayService().getPkDetails(mPkId)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<PkDetail>() {
                    @Override
                    public void call(PkDetail pkDetail) {
                        showPk(pkDetail);
                    }
                }, new Action1<Throwable>() {
                    // The name text doubles as the error display if loading fails.
                    @Override
                    public void call(Throwable throwable) {
                        ((TextView) findViewById(R.id.tv_pk_name)).setText(throwable.getMessage());
                    }
                });
    }

    private void showPk(PkDetail pkDetail) {
        // The type comes from the begin and end times, and surplus is the time left as the helper
        // computes it for that type.
        PkTimeZoneType type = ExamTimeZoneTypeHelper.getExamTimeZoneType(pkDetail.getBeginTime(), pkDetail.getEndTime());
        long surplus = ExamTimeZoneTypeHelper.getSurplusTime(type, pkDetail.getBeginTime(), pkDetail.getEndTime());
        // Example: a surplus of 90,000 is at least 86,400, so the formatted time is wrapped in the
        // days string; a surplus of 3,600 is shown as formatted, with nothing added.
        String left = surplus >= DAY_SECONDS ? getString(R.string.ele_exp_pk_days, TimeUtils.formatCompetitionTime(surplus))
                : TimeUtils.formatCompetitionTime(surplus);
        String window;
        // Waiting shows the time left before the PK opens, and finished shows a fixed text. Every
        // other type shows the time left to join, or a plain open text when surplus is negative.
        if (type == PkTimeZoneType.WAITING) {
            window = getString(R.string.ele_exp_pk_waiting, left);
        } else if (type == PkTimeZoneType.FINISH) {
            window = getString(R.string.ele_exp_pk_finish);
        } else {
            window = surplus < 0 ? getString(R.string.ele_exp_pk_open) : getString(R.string.ele_exp_pk_join, left);
        }
        ((TextView) findViewById(R.id.tv_pk_name)).setText(pkDetail.getName());
        ((TextView) findViewById(R.id.tv_pk_time)).setText(window);
        ((TextView) findViewById(R.id.tv_pk_info)).setText(getString(R.string.ele_exp_pk_info,
                pkDetail.getQuestionCount(), TimeUtils.formatCompetitionTime(pkDetail.getAnswerTime())));
        // Answering and matching are allowed only in the JOIN window; the records button stays
        // enabled in every state.
        findViewById(R.id.btn_pk_start).setEnabled(type == PkTimeZoneType.JOIN);
        findViewById(R.id.btn_pk_match).setEnabled(type == PkTimeZoneType.JOIN);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending load so showPk never runs on a destroyed activity.
        mSubscription.unsubscribe();
        super.onDestroy();
    }
}
