/*
 * Updates the character-limit hint of CommentActivity after each edit. Only afterTextChanged does
 * work. It passes the whole current text, the activity's maximum comment length, a normal colour,
 * a limit colour and the tip view to StoreUtils.setWordLimitText.
 */
package com.nd.android.store.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.nd.android.store.R;
import com.nd.android.store.core.StoreUtils;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 输入文本设置提示语
 */
class CommentTextWatcher implements TextWatcher {

    CommentTextWatcher(CommentActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Recomputes from the full text every time rather than from the changed range.
        StoreUtils.setWordLimitText(activity, editable.toString(), activity.mMaxCommentLength, activity.getResources().getColor(R.color.store_textColorDescribe), activity.getResources().getColor(R.color.store_comment_max_count_tip), activity.mTvCountTip);
    }

    final CommentActivity activity;
}
