/*
 * Confirmation dialog for manually submitting the paper, built on the views and presenter of
 * BaseSubmitDialogFragment. newInstance stores the problem context, the config and an optional
 * message as arguments. The message comes back into mContent through the "manual_submit_content"
 * restore key. initView shows that message or a computed count of unanswered quizzes. Confirming
 * asks the presenter to submit, and the outcome arrives through onSubmitError or onSubmitSuccess.
 */
package com.nd.ele.android.exp.core.extra.submit;

import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

/**
 * 手动提交试卷
 */
public class ManualSubmitDialogFragment extends BaseSubmitDialogFragment {

    public static final String TAG = "ManualSubmitDialogFragment";

    /**
     * The key must match the putString key in newInstance. The value is null when the two-argument
     * newInstance was used, and then getContent supplies the text.
     */
    @Restore("manual_submit_content")
    protected String mContent;

    public static DialogFragment newInstance(ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        return newInstance(problemContext, expCoreConfig, null);
    }

    public static DialogFragment newInstance(ProblemContext problemContext, ExpCoreConfig expCoreConfig,
                                             String content) {
        DialogFragment dialogFragment = new ManualSubmitDialogFragment();
        return (DialogFragment) FragmentBuilder.create(dialogFragment)
                .putSerializable("problem_context", problemContext)
                .putSerializable("exp_core_config", expCoreConfig)
                .putString("manual_submit_content", content)
                .build();
    }

    /**
     * The unanswered count is total minus done. For example, total 20 and done 17 gives 3, and the
     * formatted text has its digit span colored. When the count is zero or less, the plain "all
     * done" string is used without a span.
     */
    private SpannableString getContent() {
        int undoCount = mProblemContext.getQuizTotalCount() - mProblemContext.getDoneCount();
        if (undoCount > 0) {
            String content = AppContextUtil.getString(R.string.ele_exp_submit_undo, undoCount);
            SpannableString spannableString = new SpannableString(content);
            //设置文字颜色
            int index = AppContextUtil.getString(R.string.ele_exp_submit_undo).indexOf("%1$d");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_undo_count));
            // The span starts where %1$d sits in the unformatted template and covers as many
            // characters as the number has; "3" covers one character. This relies on the text
            // before the placeholder being unchanged by formatting.
            spannableString.setSpan(colorSpan, index, index + String.valueOf(undoCount).length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return new SpannableString(AppContextUtil.getString(R.string.ele_exp_submit_done));
    }

    @Override
    protected void initView() {
        super.initView();

        mTvConfirmTitle.setText(R.string.ele_exp_submit);
        // An explicit message passed to newInstance takes precedence over the computed
        // unanswered-count text.
        mTvConfirmContent.setText(mContent != null ? mContent : getContent());

        mTvConfirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.submitAnswerAndPaper(false);
            }
        });
    }

    @Override
    public void onSubmitError(@StringRes int errorResId) {
        // On failure the dialog shows the error and then closes.
        showMessage(getString(errorResId));
        dismiss();
    }

    @Override
    public void onSubmitSuccess(UserPaperAnswer userPaperAnswer) {
        // On success the dialog only posts the success event and does not dismiss itself here.
        postSubmitSuccessEvent(userPaperAnswer);

    }

}
