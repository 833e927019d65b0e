/*
 * Fragment whose buttons start PK pages and answer-restore calls with fixed ids, so those flows
 * can be reached directly. One button moves the defender progress bar forward in steps of 10,
 * wrapping back to 0.
 */
package com.nd.ele.android.exp.main.vp.sample;

import android.os.Bundle;
import android.view.View;

import com.nd.ele.android.exp.core.data.manager.QtiAnswerRestoreManager;
import com.nd.ele.android.exp.core.player.widget.RollProgressBar;
import com.nd.ele.android.exp.main.R;
import com.nd.ele.android.exp.main.base.BaseFragment;
import com.nd.ele.android.exp.main.common.helper.ExpMainGoPageHelper;
import com.nd.ele.android.exp.main.vp.prepare.PkPrepareActivity;
import com.nd.ele.android.exp.main.vp.records.RecordsActivity;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 便于快速测试的Fragment
 */
public class SampleTestFragment extends BaseFragment {

    public static final String TAG = "SampleTestFragment";

    /**
     * Progress value shared across clicks; it runs 10, 20 … 90 and is reset to 0 when it reaches
     * 100.
     */
    private int mProgress;
    /**
     * Fixed pk id passed to the prepare page.
     */
    public static final String PK_ID = "218a107f-5ff4-464f-a40a-90b7c8549e5e";


    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_sample_fragment_test;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        findView(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the logout page through its component URI.
                AppFactory.instance().goPage(getContext(),
                        "cmp://com.nd.sdp.uc_component/logout");
            }
        });


        findView(R.id.btn_go_pk_prepare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PkPrepareActivity.launch(getActivity(), PK_ID);
            }
        });


        findView(R.id.btn_go_pk_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpMainGoPageHelper.goPagePkAnswer(getContext(), "218a107f-5ff4-464f-a40a-90b7c8549e5e");
            }
        });

        findView(R.id.btn_go_pk_challenge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpMainGoPageHelper.goPagePkChallenge(getContext(), "218a107f-5ff4-464f-a40a-90b7c8549e5e", String.valueOf(845745));
            }
        });

        findView(R.id.btn_go_pk_records).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordsActivity.launch(getActivity(), "52953074-d661-4e4b-8803-147557c44f19");
            }
        });


        // Runs the restore call twice in a row, first with a payload holding three responses and
        // then with a payload holding one.
        findView(R.id.btn_go_qti_answer_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String fill = "{\"RESPONSE_1-1\":{\"state\":\"FAILED\",\"value\":[\"A\"]},\"RESPONSE_2-1\":{\"state\":\"FAILED\",\"value\":[\"A\"]},\"RESPONSE_3-1\":{\"state\":\"FAILED\",\"value\":[\"A\"]}}";
                QtiAnswerRestoreManager.restoreUserAnswerBodySubs(fill);

                fill = "{\"RESPONSE_1-1\":{\"state\":\"PASSED\",\"value\":[\"A\"]}}";
                QtiAnswerRestoreManager.restoreUserAnswerBodySubs(fill);
            }
        });


        final RollProgressBar mChallengerProgressBar = (RollProgressBar) findView(R.id.sb_challenger);
        final RollProgressBar mDefenderProgressBar = (RollProgressBar) findView(R.id.sb_defender);
        // Each click advances the defender bar with an animation; the value is shared through
        // mProgress.
        findView(R.id.btn_update_progress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgress += 10;
                // Wraps at 100, so a click at 90 sets the value to 0 rather than 100.
                if(mProgress >= 100) {
                    mProgress = 0;
                }
                mDefenderProgressBar.setProgressAnim(mProgress, 500);
            }
        });


    }
}
