/*
 * Base of the submit dialogs. onCreate fills the @Restore fields from the arguments and builds a
 * SubmitPresenter with this fragment as its view. onCreateView inflates the shared layout, finds
 * the four text views and then calls initView, which subclasses fill in. onDestroy clears the
 * presenter's subscriptions. Subclasses report results through showMessage and
 * postSubmitSuccessEvent.
 */
package com.nd.ele.android.exp.core.extra.submit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.common.key.ExpBundleKeys;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.RestoreUtils;
import com.nd.ele.android.exp.core.player.event.ExpPlayerEventProvider;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * The submit dialogs: a title, a text, cancel and submit; the presenter saves the answers and
 * submits the paper.
 */
public abstract class BaseSubmitDialogFragment extends DialogFragment implements SubmitContract.View {

    /**
     * Null until RestoreUtils.restore reads it from the arguments under this key in onCreate.
     */
    @Restore(ExpBundleKeys.PROBLEM_CONTEXT)
    protected ProblemContext mProblemContext;

    @Restore(ExpBundleKeys.EXP_CORE_CONFIG)
    protected ExpCoreConfig mExpCoreConfig;

    /**
     * Built in onCreate, so it already exists when initView runs from onCreateView.
     */
    protected SubmitContract.Presenter mPresenter;

    protected TextView mTvConfirmTitle;
    protected TextView mTvConfirmContent;
    protected TextView mTvConfirmCancel;
    protected TextView mTvConfirmSure;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the presenter is built; otherwise the presenter would get null context
        // and config.
        RestoreUtils.restore(this, getArguments());
        mPresenter = new SubmitPresenter(this, mProblemContext, mExpCoreConfig, SchedulerProvider.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ele_exp_dialog_submit, container, false);
        mTvConfirmTitle = (TextView) view.findViewById(R.id.tv_confirm_title);
        mTvConfirmContent = (TextView) view.findViewById(R.id.tv_confirm_content);
        mTvConfirmCancel = (TextView) view.findViewById(R.id.tv_confirm_cancel);
        mTvConfirmSure = (TextView) view.findViewById(R.id.tv_confirm_sure);
        // Called only after all four TextViews are found, so overrides may use them and may start
        // a submit here.
        initView();
        return view;
    }

    /**
     * Empty hook; subclasses set texts, hide buttons or start the submit.
     */
    protected void initView() {
    }

    @Override
    public void onDestroy() {
        // Clearing before super unsubscribes any submit still in flight, so no result reaches a
        // destroyed fragment.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    protected void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    protected void postSubmitSuccessEvent(UserPaperAnswer userPaperAnswer) {
        // Success goes out as a player event rather than to a caller of this dialog.
        ExpPlayerEventProvider.postSubmitSuccess(userPaperAnswer);
    }
}
