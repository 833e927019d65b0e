/*
 * Enforces a character limit on an EditText and forwards each change to a callback. The before and
 * during callbacks record the old text and the new text. afterTextChanged compares their lengths
 * and shows a toast whenever the new text is over the limit. If that text is also longer than
 * before, it puts the old text back with the cursor at the end.
 */
package com.nd.sdp.android.ndvote.module.votepublish.view;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.sdp.android.ndvote.R;

/**
 * 文本输入事件监听类
 */
public class VoteTextWatcher implements TextWatcher {

    private EditText edText;
    private int limit;
    private OnTextWatcherListener mListener;

    public VoteTextWatcher(EditText editText, int limit, OnTextWatcherListener listener) {
        this.edText = editText;
        this.limit = limit;
        this.mListener = listener;
    }

    private Toast toast;

    private CharSequence temp;
    private String befText;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        befText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        temp = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The callback runs first, even for disabled fields and over-limit text. Restoring the
        // text fires this watcher again, so the callback then receives the restored text.
        if(mListener != null) {
            mListener.afterTextChanged(s);
        }

        if (!edText.isEnabled()) {
            return;
        }

        if (limit > 0) {

            int befIndex = befText.length();
            int index = temp.length();

            if (index > limit) {
                onLimit();

                // With a limit of 50, typing a 51st character restores the previous 50 characters,
                // while deleting from a 55-character text only shows the toast.
                if (befIndex < index) { //限制字符前后长度一致

                    edText.setText(befText);
                    Editable edtext = edText.getText();
                    if (edtext != null) {
                        Selection.setSelection((Spannable) edtext, edtext.length());
                    }
                }

            }
        }
    }

    private void showToast(){
        String content = edText.getContext().getResources().getString(R.string.ndvote_publish_edit_limit, limit);
        // One Toast is reused, so repeated hits update its text instead of stacking new toasts.
        if(toast == null){
            toast = Toast.makeText(edText.getContext(), content, Toast.LENGTH_SHORT);
        }else {
            toast.setText(content);
        }
        toast.show();
    }
    protected void onLimit() {
        showToast();
    }

    public interface OnTextWatcherListener{
        void afterTextChanged(Editable s);
    }
}
