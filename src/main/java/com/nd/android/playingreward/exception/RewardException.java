/*
 * Builds exceptions whose message is a localized error text taken from a server error code or a
 * connection status. parse wraps any other exception and uses getDaoExceptionErrMsg to pick the
 * text. That method reads status and extra error info from AccountException or DaoException, looks
 * up a string resource named after the error code, and falls back to status messages or a generic
 * unknown-error text.
 */
package com.nd.android.playingreward.exception;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.playingreward.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 交易异常信息
 */
public class RewardException extends Exception
{
    /**
     * Null for exceptions built by parse, so getHttpCode then returns -1.
     */
    private Status mStatus;
    private ExtraErrorInfo mExtraErrorInfo;

    public RewardException(String detailMessage, Status status, ExtraErrorInfo extraErrorInfo)
    {
        super(detailMessage);
        mStatus = status;
        mExtraErrorInfo = extraErrorInfo;
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    /**
     * Keeps the original exception as cause; used only by parse.
     */
    private RewardException(String detailMessage, Exception e, Status status, ExtraErrorInfo extraErrorInfo)
    {
        super(detailMessage, e);
        mStatus = status;
        mExtraErrorInfo = extraErrorInfo;
    }

    /**
     * Finds a string resource by name at runtime. It returns 0 when the name is unknown, empty, or
     * the context is null.
     */
    private static int getStringResId(Context context, String name)
    {
        if (context != null && !TextUtils.isEmpty(name))
        {
            return context.getResources().getIdentifier(name, "string", context.getPackageName());
        }
        return 0;
    }

    /**
     * Maps four connector status codes (connection failed, timeout, cancelled by interceptor,
     * unknown) to fixed texts. Any other code, or a null status, returns emptyInfo unchanged.
     */
    private static String getStatusMessage(Context context, Status status, String emptyInfo)
    {
        String message = emptyInfo;
        if (status != null)
        {
            int code = status.getCode();
            if (code == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED.getCode())
            {
                message = context.getString(R.string.waf_status_network_connection_failed);
            }
            else if (code == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT.getCode())
            {
                message = context.getString(R.string.waf_status_network_connection_timeout);
            }
            else if (code == Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR.getCode())
            {
                message = context.getString(R.string.waf_status_cancel_by_interceptor);
            }
            else if (code == Status.CONNECTOR_ERROR_UNKNOWN.getCode())
            {
                message = context.getString(R.string.waf_status_unknown_error);
            }
        }
        return message;
    }

    public static String getDaoExceptionErrMsg(Context context, Exception e)
    {
        Status status = null;
        ExtraErrorInfo errorInfo = null;
        // Any exception other than these two leaves both null, so the generic unknown-error text
        // is returned.
        if (e instanceof AccountException)
        {
            status = ((AccountException) e).getStatus();
            errorInfo = ((AccountException) e).getErrorInfo();
        }
        else if (e instanceof DaoException)
        {
            status = ((DaoException) e).getStatus();
            errorInfo = ((DaoException) e).getExtraErrorInfo();
        }
        String info = "";
        if (errorInfo != null)
        {
            String code = errorInfo.getCode();
            // If errorInfo exists but its code is empty, info stays "" and the message is empty.
            if (!TextUtils.isEmpty(code))
            {
                try
                {
                    code = code.trim();
                    if (code.startsWith("TRADE/"))
                    {
                        // Example: "TRADE/invalid_amount" becomes "REWARD_invalid_amount", then
                        // "REWARD_INVALID_AMOUNT", the resource name looked up.
                        String resName = code.replace("TRADE/", "REWARD_");
                        resName = resName.toUpperCase();
                        int resId = getStringResId(context, resName);
                        if (resId != 0)
                        {
                            info = context.getString(resId);
                        }
                    }
                    else if (code.startsWith("WAF/"))
                    {
                        String resName = code.replace("WAF/", "WAF_");
                        resName = resName.toUpperCase();
                        int resId = getStringResId(context, resName);
                        if (resId != 0)
                        {
                            info = context.getString(resId);
                        }
                        // For WAF codes a recognized connection status overrides the resource text
                        // even when one was found.
                        info = getStatusMessage(context, status, info);
                    }
                    if (TextUtils.isEmpty(info))
                    {
                        // Covers unknown prefixes and unmatched names, appending the raw code,
                        // e.g. unknown-error text + ":TRADE/X".
                        info = context.getString(R.string.reward_unknow_err) + ":" + code;
                    }
                }
                catch (Exception e1)
                {
                    // Any failure during lookup gives the generic text without the code.
                    info = context.getString(R.string.reward_unknow_err);
                }
            }
        }
        else
        {
            info = getStatusMessage(context, status, context.getString(R.string.reward_unknow_err));
        }
        return info;
    }

    public static Exception parse(Context context, Exception e)
    {
        Exception exception = e;
        if (!(e instanceof RewardException))
        {
            String info = getDaoExceptionErrMsg(context, e);
            exception = new RewardException(info, e, null, null);
        }
        return exception;

    }

    public ExtraErrorInfo getExtraErrorInfo()
    {
        return mExtraErrorInfo;
    }

    /**
     * Returns the status code, or -1 when no status was stored.
     */
    public int getHttpCode()
    {
        if (mStatus == null)
        {
            return -1;
        }
        return mStatus.getCode();
    }

    public Status getStatus()
    {
        return mStatus;
    }
}
