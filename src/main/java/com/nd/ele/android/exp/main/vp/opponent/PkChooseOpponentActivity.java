/*
 * Finds a rival in a PK and lets the user challenge them. onCreate reads the PK id and the
 * optional rival id, then asks the PK gateway for that user or for a random match on an IO thread.
 * The rival's name and win, loss and draw counts are shown on the UI thread. The loaded rival is
 * kept in mRival, which the challenge button reads, and the subscription is cancelled in
 * onDestroy.
 */
package com.nd.ele.android.exp.main.vp.opponent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.PkUser;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.main.R;
import com.nd.ele.android.exp.main.common.constant.ExpBundleKey;
import com.nd.ele.android.exp.main.common.helper.ExpAppHelper;
import com.nd.ele.android.exp.main.common.helper.ExpMainGoPageHelper;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 选择对手: the given rival, or one the server matches, with their results in the PK; the user
 * challenges them.
 */
public class PkChooseOpponentActivity extends AppCompatActivity {

    private String mPkId;
    /**
     * Set only when the gateway returns a user, and the challenge button is enabled in that same
     * callback.
     */
    private PkUser mRival;
    private Subscription mSubscription;

    public static void launch(Context context, String pkId, String rivalId) {
        Intent intent = new Intent(context, PkChooseOpponentActivity.class)
                .putExtra(ExpBundleKey.PK_ID, pkId)
                .putExtra(ExpBundleKey.PK_RIVAL_ID, rivalId);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_exp_activity_pk_opponent);
        mPkId = getIntent().getStringExtra(ExpBundleKey.PK_ID);
        String rivalId = getIntent().getStringExtra(ExpBundleKey.PK_RIVAL_ID);
        findViewById(R.id.btn_pk_opponent_challenge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here removes this screen from the back stack, so going back from the
                // challenge does not return to it.
                ExpMainGoPageHelper.goPagePkChallenge(PkChooseOpponentActivity.this, mPkId, String.valueOf(mRival.getUserId()));
                finish();
            }
        });
        DataLayer.PkGatewayService gateway = ExpAppHelper.getInstance().getDataLayer().getPkGatewayService();
        // A null or empty rival id means random matching. Otherwise the id must be a decimal long,
        // because Long.parseLong throws NumberFormatException for anything else.
        Observable<PkUser> rival = TextUtils.isEmpty(rivalId) ? gateway.pkRandomMatch(mPkId) : gateway.getPkUser(mPkId, Long.parseLong(rivalId));
        // The lookup runs on the IO scheduler and results come back on the UI scheduler, because
        // both callbacks touch views.
        mSubscription = rival.subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<PkUser>() {
                    @Override
                    public void call(PkUser pkUser) {
                        mRival = pkUser;
                        ((TextView) findViewById(R.id.tv_pk_opponent)).setText(getString(R.string.ele_exp_pk_opponent,
                                pkUser.getDisplayName(), pkUser.getWinCount(), pkUser.getLoseCount(), pkUser.getDrawCount()));
                        findViewById(R.id.btn_pk_opponent_challenge).setEnabled(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ((TextView) findViewById(R.id.tv_pk_opponent)).setText(throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending lookup so its callbacks do not touch the views of a destroyed
        // activity.
        mSubscription.unsubscribe();
        super.onDestroy();
    }
}
