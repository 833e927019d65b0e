package com.nd.android.weiboui;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.frame.exception.DaoException;

/**
 * What the user is told of a failure: the server's message, else a general one.
 */
public class ErrorMessages {

    public static String getMessage(Context context, Exception error) {
        if (error instanceof DaoException && ((DaoException) error).getExtraErrorInfo() != null
                && !TextUtils.isEmpty(((DaoException) error).getExtraErrorInfo().getMessage())) {
            return ((DaoException) error).getExtraErrorInfo().getMessage();
        }
        return context.getString(R.string.weibo_send_fail);
    }
}
