/*
 * Shows a centered, full-width notice dialog with a title, a message and one confirm button.
 * initViews inflates the layout and wires the button from the constructor, so the chained setters
 * work immediately. The setters skip null or empty text and return the dialog. Tapping the button
 * dismisses the dialog and then calls OnDialogListener.OnBtnClick when a listener was given.
 */
package com.nd.social.crush.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.nd.social.crush.R;

public class GeneralAlertOneBtnDialog extends Dialog {

    private Button mConfirmBtn;
    private TextView mContentView;
    private TextView mTitleView;
    private OnDialogListener mListener;

    public GeneralAlertOneBtnDialog(Context context) {
        this(context, R.style.Crush_CommonDialogStyle, null);
    }

    public GeneralAlertOneBtnDialog(Context context, OnDialogListener listener) {
        this(context, R.style.Crush_CommonDialogStyle, listener);
    }

    public GeneralAlertOneBtnDialog(Context context, int theme, OnDialogListener listener) {
        super(context, theme);
        initViews(context, listener);
    }

    /**
     * 初始化view
     *
     * @param context
     * @param listener
     */
    private void initViews(Context context, OnDialogListener listener) {
        setContentView(R.layout.crush_general_alert_onebtn_dialog);
        mTitleView = (TextView) findViewById(R.id.dialog_title);
        mContentView = (TextView) findViewById(R.id.dialog_content);
        mConfirmBtn = (Button) findViewById(R.id.dialog_btn);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        //设置对话框大小
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        // Order matters here. setCanceledOnTouchOutside(true) also marks the dialog cancelable,
        // and the following setCancelable(false) clears that again, so the back key does not
        // cancel the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        this.mListener = listener;
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the button a plain close.
                dismiss();
                if (mListener != null) {
                    mListener.OnBtnClick();
                }
            }
        });
    }

    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    public GeneralAlertOneBtnDialog setTitle(String title) {
        // Null or empty text keeps the title view's layout visibility. A String argument picks
        // this method over Dialog.setTitle(CharSequence).
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(title);
        }
        return this;
    }

    public GeneralAlertOneBtnDialog setMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            mContentView.setVisibility(View.VISIBLE);
            mContentView.setText(msg);
        }
        return this;
    }

    public GeneralAlertOneBtnDialog setBtnText(String btnText) {
        if (!TextUtils.isEmpty(btnText)) {
            mConfirmBtn.setText(btnText);
        }
        return this;
    }

    /**
     * 设置回调事件
     */
    public static interface OnDialogListener {
        /**
         * Called after the dialog has been dismissed by a tap on dialog_btn.
         */
        public void OnBtnClick();
    }
}
