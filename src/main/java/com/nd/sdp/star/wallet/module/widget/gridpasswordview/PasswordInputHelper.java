package com.nd.sdp.star.wallet.module.widget.gridpasswordview;

/**
 * Collects the digits of a six-digit password typed on a keypad, shows them in the view and hands
 * the password on once it is complete.
 */
public class PasswordInputHelper {
    private final GridPasswordView mView;
    private final OnPasswordInputFinishListener mListener;
    private final StringBuilder mPassword = new StringBuilder();

    public interface OnPasswordInputFinishListener {
        void onInputFinish(String pwd);
    }

    public PasswordInputHelper(GridPasswordView view, OnPasswordInputFinishListener listener) {
        mView = view;
        mListener = listener;
    }

    public void appendPassword(int digit) {
        if (mPassword.length() >= GridPasswordView.LENGTH) {
            return;
        }
        mPassword.append(digit);
        mView.setTypedLength(mPassword.length());
        if (mPassword.length() == GridPasswordView.LENGTH) {
            mListener.onInputFinish(mPassword.toString());
        }
    }

    public void deletePassword() {
        if (mPassword.length() > 0) {
            mPassword.deleteCharAt(mPassword.length() - 1);
            mView.setTypedLength(mPassword.length());
        }
    }

    public void clearPassword() {
        mPassword.setLength(0);
        mView.setTypedLength(0);
    }
}
