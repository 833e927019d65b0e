/*
 * The non-cancelable "ready, go" dialog shown before a PK. newInstance puts the answer id into the
 * arguments. onCreateView inflates a TextView, schedules "Go!" after GO_DELAY_MS, and creates and
 * starts the presenter with the schedulers, the answer service and that id. The presenter closes
 * the dialog through dismissDialog, and it is unsubscribed when the view goes.
 */
package com.nd.ele.android.exp.core.biz.pk.ready;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.common.key.ExpBundleKeys;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;

/**
 * The "ready, go" countdown before a PK: "Ready" turns to "Go!" halfway, then the presenter starts
 * the paper's timer on the server and closes the dialog.
 */
public class PkReadyGoDialogFragment extends DialogFragment implements PkReadyGoContract.View {
    public static final String TAG = "PkReadyGoDialogFragment";
    /**
     * After 1250 ms the text changes from "Ready" to "Go!".
     */
    private static final int GO_DELAY_MS = 1250;

    private PkReadyGoContract.Presenter mPresenter;

    public static PkReadyGoDialogFragment newInstance(String userPaperAnswerId) {
        PkReadyGoDialogFragment fragment = new PkReadyGoDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ExpBundleKeys.USER_PAPER_ANSWER_ID, userPaperAnswerId);
        fragment.setArguments(arguments);
        // Not cancelable, so Back or a tap outside cannot skip the countdown.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final TextView readyGo = (TextView) inflater.inflate(R.layout.ele_exp_dialog_ready_go, container, false);
        // Posting on the view runs the text change on the main thread.
        readyGo.postDelayed(new Runnable() {
            @Override
            public void run() {
                readyGo.setText(R.string.ele_exp_go);
            }
        }, GO_DELAY_MS);
        // A new presenter is made each time the view is created and starts at once, so its work
        // runs alongside the countdown text.
        mPresenter = new PkReadyGoPresenter(this, SchedulerProvider.getInstance(), ExpDataLayerHelper.INSTANCE.getAnswerService(),
                getArguments().getString(ExpBundleKeys.USER_PAPER_ANSWER_ID));
        mPresenter.start();
        return readyGo;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing with the view keeps a late result from reaching a dialog that is gone.
        mPresenter.unSubscribe();
        super.onDestroyView();
    }

    @Override
    public void dismissDialog() {
        // Allowing state loss lets a presenter callback close the dialog even after the activity's
        // state was saved.
        dismissAllowingStateLoss();
    }
}
