/*
 * Shows a submit dialog that starts submitting the paper by itself as soon as its views exist, for
 * when the answer time is up. The problem context and config travel in the arguments, and the base
 * class restores them and builds the presenter. On failure it shows a toast and closes; on success
 * it posts the submit event.
 */
package com.nd.ele.android.exp.core.extra.submit;

import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.common.key.ExpBundleKeys;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

/**
 * 自动提交试卷: the answer time ran out, the paper is submitted at once.
 */
public class AutoSubmitDialogFragment extends BaseSubmitDialogFragment {

    public static DialogFragment newInstance(ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        DialogFragment dialogFragment = new AutoSubmitDialogFragment();
        // Back and outside taps cannot close it, so onSubmitError's dismiss is the only way this
        // class closes the dialog.
        dialogFragment.setCancelable(false);
        return (DialogFragment) FragmentBuilder.create(dialogFragment)
                .putSerializable(ExpBundleKeys.PROBLEM_CONTEXT, problemContext)
                .putSerializable(ExpBundleKeys.EXP_CORE_CONFIG, expCoreConfig)
                .build();
    }

    @Override
    protected void initView() {
        super.initView();
        mTvConfirmTitle.setText(R.string.ele_exp_time_up);
        mTvConfirmContent.setText(R.string.ele_exp_auto_submit_content);
        // Both buttons are hidden, so the user can neither cancel nor submit a second time while
        // the automatic submit runs.
        mTvConfirmCancel.setVisibility(View.GONE);
        mTvConfirmSure.setVisibility(View.GONE);
        // The presenter is already built in onCreate, which runs before onCreateView calls
        // initView. The flag true only changes the presenter's log line.
        mPresenter.submitAnswerAndPaper(true);
    }

    @Override
    public void onSubmitError(@StringRes int errorResId) {
        showMessage(getString(errorResId));
        // The toast comes first, then the dialog closes, because the user cannot close it.
        dismiss();
    }

    @Override
    public void onSubmitSuccess(UserPaperAnswer userPaperAnswer) {
        postSubmitSuccessEvent(userPaperAnswer);
    }
}
