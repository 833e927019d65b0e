/*
 * Runs one crush request for one user id in a transparent activity and returns the outcome to the
 * caller. onAfterCreate reads the id, builds the loading dialog and starts
 * DoCrushPresenter.doCrush at once; the presenter reports back through the IDoCrushView methods.
 * setResult shows a toast, or a one-button dialog for a limit, then finishes with RESULT_OK and a
 * map holding the result code. Cancelling the loading dialog finishes with RESULT_CANCELED
 * instead.
 */
package com.nd.social.crush.module.crush.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.social.crush.R;
import com.nd.social.crush.base.BaseCrushActivity;
import com.nd.social.crush.util.DialogUtils;
import com.nd.social.crush.util.ToastUtils;
import com.nd.social.crush.module.crush.presenter.DoCrushPresenter;
import com.nd.social.crush.sdk.bean.CrushResult;
import com.nd.social.crush.widget.dialog.GeneralAlertOneBtnDialog;
import com.nd.social.crush.widget.dialog.GeneralLoadDialog;

import java.util.HashMap;
import java.util.Locale;

public class DoCrushActivity extends BaseCrushActivity implements IDoCrushView {
    private DoCrushPresenter mPresenter;

    /**
     * Target user id. It stays 0 when neither the extras nor the saved state carry "userId", and 0
     * is then passed to doCrush.
     */
    private long mUid;

    private GeneralLoadDialog mDialog;

    public DoCrushActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crush_do_crush_activity;
    }

    @Override
    public void hideProgress() {
        mDialog.dismiss();
    }

    @Override
    protected void initTheme() {
        setTheme(R.style.Crush_Transparent_Activity);
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();

        // Saved state takes priority over the launch extras, so a recreated activity keeps the id
        // stored by onSaveInstanceState.
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        }

        if (bundle != null && bundle.containsKey("userId")) {
            mUid = bundle.getLong("userId");
        }

        // The dialog must exist before doCrush runs, because showProgress and hideProgress use it
        // without a null check.
        initViews();

        mPresenter = new DoCrushPresenter(this);
        mPresenter.doCrush(mUid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.release();
        DialogUtils.dismissSafely(mDialog);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("userId", mUid);
    }

    @Override
    public void setResult(final CrushResult result) {
        // A null result still finishes the activity with RESULT_OK and code -1.
        if (result == null) {
            setResultForPrePage(null);
            return;
        }


        // The checks run in this order, so the self-crush code is handled before the success,
        // already-crushed and limit flags are looked at. Every branch except the limit one
        // finishes at once.
        if (result.getCode() == CrushResult.FAIL_CODE_CANNOT_CRUSH_ITSELF) {
            ToastUtils.showToastResource(this, R.string.crush_can_not_crush_itself);
            setResultForPrePage(result);
        } else if (result.isSuccess()) {
            ToastUtils.showToastResource(this, R.string.crush_you_have_been_success_crush_other);
            setResultForPrePage(result);
        } else if (result.isCrushedBefore()) {
            ToastUtils.showToastResource(this, R.string.crush_you_have_been_crush_other);
            setResultForPrePage(result);
        } else if (result.isCrushLimited()) {
            // For a limit, the activity stays open until the dialog button is pressed. For
            // example, getLimit 5 is formatted into the message with Locale.US.
            GeneralAlertOneBtnDialog.OnDialogListener listener = new GeneralAlertOneBtnDialog.OnDialogListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void OnBtnClick() {
                    setResultForPrePage(result);
                }
            };

            GeneralAlertOneBtnDialog m = new GeneralAlertOneBtnDialog(this, listener);

            long queueNum = result.getLimit();
            String msg = String.format(Locale.US,getString(R.string.crush_msg_for_failed_crush_by_limited_num),
                    queueNum);
            m.setTitle(mContext.getString(R.string.crush_do_crush_dialog_confirm));
            m.setMsg(msg);
            m.show();
        } else {
            setResultForPrePage(result);
        }
    }

    @Override
    public void showErrorMsg(String errMsg) {
        ToastUtils.showToast(this, errMsg);
    }

    @Override
    public void showProgress() {
        mDialog.show();
    }

    private void initViews() {
        mDialog = new GeneralLoadDialog.Builder().setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialog.dismiss();
                        // This is Activity.setResult(int), not the CrushResult overload;
                        // handleBackEvent then leaves the page.
                        setResult(RESULT_CANCELED);
                        handleBackEvent();
                    }
                }).build(this);
    }

    private void setResultForPrePage(CrushResult result) {
        // The caller reads a HashMap under "result" whose "code" is the CrushResult code, or -1
        // for a null result.
        HashMap<String, Object> data = new HashMap<String, Object>();
        if (result != null) {
            data.put("code", result.getCode());
        } else {
            data.put("code", -1);
        }
        Intent intent = new Intent();
        intent.putExtra("result", data);
        setResult(RESULT_OK, intent);
        finish();
    }
}
