/*
 * Shows a centered, full-width confirmation dialog with a title, a message and two buttons. The
 * constructors inflate the layout and wire both buttons in initViews, so the chained setters work
 * right after construction. Each setter ignores null or empty text and returns the dialog for
 * chaining. A button tap dismisses the dialog and then calls the matching OnDialogListener method,
 * if a listener was given.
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

public class GeneralAlertDialog extends Dialog {

    private Button mLeftBtn;
    private TextView mContentView;
    private TextView mTitleView;
    private Button mRightBtn;
    private OnDialogListener mListener;

    public GeneralAlertDialog(Context context) {
        this(context, R.style.Crush_CommonDialogStyle, null);
    }

    public GeneralAlertDialog(Context context, OnDialogListener listener) {
        this(context, R.style.Crush_CommonDialogStyle, listener);
    }

    /**
     * The two shorter constructors delegate here with Crush_CommonDialogStyle.
     */
    public GeneralAlertDialog(Context context, int theme, OnDialogListener listener) {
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
        setContentView(R.layout.crush_general_alert_dialog);
        mTitleView=(TextView) findViewById(R.id.dialog_title);
        mContentView=(TextView) findViewById(R.id.dialog_content);
        mLeftBtn=(Button) findViewById(R.id.dialog_leftBtn);
        mRightBtn=(Button) findViewById(R.id.dialog_rightBtn);
        Window window=this.getWindow();
        window.setGravity(Gravity.CENTER);
        //设置对话框大小
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        // Neither the back key nor an outside touch closes the dialog. It ends only through one of
        // the two buttons or a programmatic dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.mListener=listener;
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first and the listener is told afterwards. A null
                // listener makes the button a plain close.
                dismiss();
                if (mListener != null) {
                    mListener.OnLeftClick();
                }
            }
        });
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.OnRightClick();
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
    public GeneralAlertDialog setTitle(String title) {
        // Null or empty text keeps whatever visibility the layout gives the title view. A String
        // argument resolves to this method rather than Dialog.setTitle(CharSequence).
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(title);
        }
        return this;
    }


    public GeneralAlertDialog setMsg(String msg) {
        // The message view is made visible only when real text arrives, just as with the title.
        if (!TextUtils.isEmpty(msg)) {
            mContentView.setVisibility(View.VISIBLE);
            mContentView.setText(msg);
        }
        return this;
    }

    public GeneralAlertDialog setLeftBtnText(String leftBtnText) {
        if (!TextUtils.isEmpty(leftBtnText)) {
            mLeftBtn.setText(leftBtnText);
        }
        return this;
    }

    public GeneralAlertDialog setRightBtnText(String rightBtnText) {
        if (!TextUtils.isEmpty(rightBtnText)) {
            mRightBtn.setText(rightBtnText);
        }
        return this;
    }

    /**
     * 设置回调事件
     */
    public static interface OnDialogListener {
        /**
         * Called after the dialog has been dismissed by a tap on dialog_leftBtn.
         */
        public void OnLeftClick();

        /**
         * Called after the dialog has been dismissed by a tap on dialog_rightBtn.
         */
        public void OnRightClick();
    }
}
