package com.nd.sdp.star.starmodule.util.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * Stand-in for the star module's dialog builder: a framework alert dialog with a title, a text and
 * two buttons whose clicks reach the callbacks.
 */
public class DialogUtils {
    private final AlertDialog.Builder mBuilder;
    private AlertDialog mDialog;
    private int mPositiveColor;
    private int mNegativeColor;
    private SingleClickCallback mPositive;
    private SingleClickCallback mNegative;

    public enum DialogEnum {
        MATERIAL
    }

    public interface SingleClickCallback {
        void onClick(DialogUtils dialogUtils);
    }

    public DialogUtils(Context context, DialogEnum style) {
        mBuilder = new AlertDialog.Builder(context);
    }

    public DialogUtils title(int resId) {
        mBuilder.setTitle(resId);
        return this;
    }

    public DialogUtils content(int resId) {
        mBuilder.setMessage(resId);
        return this;
    }

    public DialogUtils content(String text) {
        mBuilder.setMessage(text);
        return this;
    }

    public DialogUtils positiveText(int resId) {
        mBuilder.setPositiveButton(resId, null);
        return this;
    }

    public DialogUtils negativeText(int resId) {
        mBuilder.setNegativeButton(resId, null);
        return this;
    }

    public DialogUtils positiveColorRes(int colorRes) {
        mPositiveColor = colorRes;
        return this;
    }

    public DialogUtils negativeColorRes(int colorRes) {
        mNegativeColor = colorRes;
        return this;
    }

    public DialogUtils onPositive(SingleClickCallback callback) {
        mPositive = callback;
        return this;
    }

    public DialogUtils onNegative(SingleClickCallback callback) {
        mNegative = callback;
        return this;
    }

    public DialogUtils show() {
        mDialog = mBuilder.create();
        mDialog.show();
        bind(mDialog.getButton(DialogInterface.BUTTON_POSITIVE), mPositive, mPositiveColor);
        bind(mDialog.getButton(DialogInterface.BUTTON_NEGATIVE), mNegative, mNegativeColor);
        return this;
    }

    private void bind(Button button, final SingleClickCallback callback, int colorRes) {
        if (button == null) {
            return;
        }
        if (colorRes != 0) {
            button.setTextColor(button.getContext().getResources().getColor(colorRes));
        }
        button.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (callback != null) {
                    callback.onClick(DialogUtils.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }
}
