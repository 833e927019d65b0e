/*
 * View half of the PK result screen. afterCreate wires the share, same-rival and new-rival buttons
 * to the presenter, then builds PkResultPresenter and starts it. The presenter gets the data
 * layer, this view, the schedulers and the two arguments, and then drives the view through the
 * contract's methods. Its subscriptions are dropped in onDestroyView.
 */
package com.nd.ele.android.exp.main.vp.result;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.ele.android.exp.core.biz.pk.PkUserUtils;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.PkRecord;
import com.nd.ele.android.exp.data.model.UcUserDisplay;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.main.R;
import com.nd.ele.android.exp.main.base.BaseFragment;
import com.nd.ele.android.exp.main.common.constant.ComponentConstants;
import com.nd.ele.android.exp.main.common.constant.ExpBundleKey;
import com.nd.ele.android.exp.main.common.helper.ExpAppHelper;

/**
 * PK结算: the outcome for the signed-in user and each side's correct answers, the share button
 * when sharing is on, and a new challenge of the same or another rival.
 */
public class PkResultFragment extends BaseFragment implements PkResultContract.View {

    /**
     * Assigned in afterCreate after the listeners are set; the listeners read it only on a click,
     * and by then it is set.
     */
    private PkResultContract.Presenter mPresenter;

    /**
     * The ids go into arguments rather than fields, so they survive the system recreating the
     * fragment.
     */
    public static PkResultFragment newInstance(String pkRecordId, String userLatestAnswerTime) {
        PkResultFragment fragment = new PkResultFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ExpBundleKey.PK_RECORD_ID, pkRecordId);
        arguments.putString(ExpBundleKey.USER_LATEST_ANSWER_TIME, userLatestAnswerTime);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_fragment_pk_result;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        findView(R.id.btn_pk_result_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleShareBtnClick(getActivity());
            }
        });
        findView(R.id.btn_pk_result_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.goChallenge(false);
            }
        });
        findView(R.id.btn_pk_result_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.goChallenge(true);
            }
        });
        // start is called last, once every button is wired to the presenter.
        mPresenter = new PkResultPresenter(ExpAppHelper.getInstance().getDataLayer(), this, SchedulerProvider.getInstance(),
                getArguments().getString(ExpBundleKey.PK_RECORD_ID), getArguments().getString(ExpBundleKey.USER_LATEST_ANSWER_TIME));
        mPresenter.start();
    }

    @Override
    public void onDestroyView() {
        // The presenter is stopped before super tears down the view, so no late result reaches
        // findView.
        mPresenter.unSubscribe();
        super.onDestroyView();
    }

    @Override
    public boolean isAddedFragment() {
        // Exposes isAdded to the presenter.
        return isAdded();
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        findView(R.id.tv_pk_result_loading).setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshView(PkRecord pkRecord) {
        ((TextView) findView(R.id.tv_pk_result_name)).setText(pkRecord.getName());
        ((TextView) findView(R.id.tv_pk_result_outcome)).setText(outcome(pkRecord));
        ((TextView) findView(R.id.tv_pk_result_challenger)).setText(side(pkRecord.getChallenger(), pkRecord.getChallengerSession()));
        ((TextView) findView(R.id.tv_pk_result_defender)).setText(side(pkRecord.getDefender(), pkRecord.getDefenderSession()));
    }

    /**
     * The outcome for the signed-in user: the record's status is the challenger's.
     */
    private int outcome(PkRecord pkRecord) {
        // True when the signed-in user is the record's challenger.
        boolean challenger = PkUserUtils.isCurrentUserChallenger(pkRecord.getChallenger());
        // Example: status WIN with the user as defender means the challenger won, so the user sees
        // lose. Any status not matched below shows draw.
        switch (pkRecord.getStatus()) {
            case ComponentConstants.ANSWERING_STATUS:
                return R.string.ele_exp_pk_answering;
            case ComponentConstants.WAIT_STATUS:
                return R.string.ele_exp_pk_wait;
            case ComponentConstants.WIN_STATUS:
                return challenger ? R.string.ele_exp_pk_win : R.string.ele_exp_pk_lose;
            case ComponentConstants.LOSE_STATUS:
                return challenger ? R.string.ele_exp_pk_lose : R.string.ele_exp_pk_win;
            default:
                return R.string.ele_exp_pk_draw;
        }
    }

    private String side(UcUserDisplay user, UserExamSession session) {
        // A missing session, or any session status other than finished, shows that side as still
        // answering with no score.
        if (session == null || session.getStatus() != ComponentConstants.EXAM_ANSWERING_FINISHED) {
            return getString(R.string.ele_exp_pk_side_answering, user.getDisplayName());
        }
        // Example: 8 correct out of 10 shows the name with 8 and 10.
        return getString(R.string.ele_exp_pk_side, user.getDisplayName(), session.getCorrectQuestionNumber(), session.getTotalQuestionNumber());
    }

    @Override
    public void showErrorIndicator(String message) {
        // Hides the loading text so it does not stay up beside the error.
        setLoadingIndicator(false);
        TextView error = findView(R.id.tv_pk_result_error);
        error.setText(message);
        error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showShareBtn() {
        // This is the only place the share button is made visible.
        findView(R.id.btn_pk_result_share).setVisibility(View.VISIBLE);
    }
}
