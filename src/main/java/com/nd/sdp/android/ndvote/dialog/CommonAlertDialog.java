/*
 * Two-button alert dialog. Every constructor leads to initViews, which inflates the layout, looks
 * up the title, content and both buttons, makes the window full width and wires the buttons. A
 * click on either button first dismisses the dialog and then reports which button was pressed
 * through the optional OnDialogListener. The setters return the dialog for chaining and ignore
 * empty text, leaving the layout's defaults in place.
 */
package com.nd.sdp.android.ndvote.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.imapp.fix.Hack;

public class CommonAlertDialog extends Dialog {

    /**
     * May be null; the buttons then only dismiss the dialog.
     */
    private OnDialogListener mListener ;
    private TextView mTitleView ;
    private TextView mContentView ;
    private Button mLeftBtn ;
    private Button mRightBtn ;

    public interface OnDialogListener{
        void OnLeftClick();
        void OnRightClick();
    }

    public CommonAlertDialog(Context context){
        this(context, R.style.NdVote_CommonDialogStyle,null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CommonAlertDialog(Context context,OnDialogListener listener){
        this(context, R.style.NdVote_CommonDialogStyle,listener);
    }

    public CommonAlertDialog(Context context, int theme, OnDialogListener listener) {
        super(context, theme);
        initViews(context,listener);
    }

    private void initViews(Context context,OnDialogListener listener){
        setContentView(R.layout.ndvote_common_alertdialog);
        mTitleView = (TextView) findViewById(R.id.dialog_title);
        mContentView = (TextView) findViewById(R.id.dialog_content);
        mLeftBtn = (Button) findViewById(R.id.dialog_leftBtn);
        mRightBtn = (Button) findViewById(R.id.dialog_rightBtn);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER) ;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setAttributes(window.getAttributes());
        setCanceledOnTouchOutside(true);
        // Because setCancelable(false) comes last, the back key does not cancel the dialog.
        setCancelable(false);

        this.mListener = listener ;

        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The dialog is already dismissed when the listener runs; the left button maps to
                // OnLeftClick and the right button to OnRightClick.
                dismiss();
                if(mListener != null){
                    mListener.OnLeftClick();
                }
            }
        });

        mRightBtn.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                dismiss();
                if(mListener != null){
                    mListener.OnRightClick();
                }
            }
        });
    }

    /**
     * Overloads Dialog.setTitle for String arguments: a String goes to this TextView, while a
     * CharSequence argument still reaches Dialog.setTitle. The title view becomes visible only
     * when text is given.
     */
    public CommonAlertDialog setTitle(String title){
        if(!TextUtils.isEmpty(title)) {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(title);
        }
        return this;
    }

    public CommonAlertDialog setMsg(String msg){
        // As with setTitle, empty or null text leaves the content view as the layout set it.
        if(!TextUtils.isEmpty(msg)) {
            mContentView.setVisibility(View.VISIBLE);
            mContentView.setText(msg);
        }
        return  this;
    }

    public CommonAlertDialog setLeftBtnText(String text){
        // Empty or null text keeps the button label from the layout; setRightBtnText behaves the
        // same way.
        if(!TextUtils.isEmpty(text)){
            mLeftBtn.setText(text);
        }
        return this;
    }

    public CommonAlertDialog setRightBtnText(String text){
        if(!TextUtils.isEmpty(text)){
            mRightBtn.setText(text);
        }
        return this;
    }

}
