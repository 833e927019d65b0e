/*
 * Hosts the PK result fragment for one record. launch packs the record id and an optional
 * last-answer time into the intent, and onCreate hands both to PkResultFragment as arguments.
 */
package com.nd.ele.android.exp.main.vp.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.nd.ele.android.exp.main.common.constant.ExpBundleKey;

/**
 * PK结算页面: the result of a PK record.
 */
public class PkResultActivity extends AppCompatActivity {

    public static void launch(Context context, String pkRecordId) {
        // No answer time is known to this caller, so null is passed on.
        launch(context, pkRecordId, null);
    }

    /**
     * @param userLatestAnswerTime when the user last answered (ms), or null
     */
    public static void launch(Context context, String pkRecordId, String userLatestAnswerTime) {
        Intent intent = new Intent(context, PkResultActivity.class)
                .putExtra(ExpBundleKey.PK_RECORD_ID, pkRecordId)
                .putExtra(ExpBundleKey.USER_LATEST_ANSWER_TIME, userLatestAnswerTime);
        if (!(context instanceof Activity)) {
            // Needed when the caller is not an activity, such as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, PkResultFragment.newInstance(
                    getIntent().getStringExtra(ExpBundleKey.PK_RECORD_ID),
                    getIntent().getStringExtra(ExpBundleKey.USER_LATEST_ANSWER_TIME))).commit();
        }
    }
}
