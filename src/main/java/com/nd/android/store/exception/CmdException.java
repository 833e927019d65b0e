package com.nd.android.store.exception;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.store.R;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * A failed store command, with the message to show the user and the server's error code and
 * request id when the server answered one.
 */
public class CmdException extends Exception {
    private final String mCode;
    private final String mRequestId;

    public CmdException(String message, String code, String requestId, Throwable cause) {
        super(message, cause);
        mCode = code;
        mRequestId = requestId;
    }

    public String getCode() {
        return mCode;
    }

    public String getRequestId() {
        return mRequestId;
    }

    /**
     * A DaoException becomes the server's message, or the network message when the server gave
     * none; any other exception stays as it is.
     */
    public static Exception parse(Context context, Exception e) {
        if (!(e instanceof DaoException)) {
            return e;
        }
        ExtraErrorInfo extra = ((DaoException) e).getExtraErrorInfo();
        if (extra != null && !TextUtils.isEmpty(extra.getMessage())) {
            return new CmdException(extra.getMessage(), extra.getCode(), extra.getID(), e);
        }
        return new CmdException(context.getString(R.string.store_network_unavailable), null, null, e);
    }
}
