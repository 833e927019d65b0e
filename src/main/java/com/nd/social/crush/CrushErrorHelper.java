/*
 * Turns failures from crush requests into user-facing text. A DaoException with extra error info
 * uses the server message for the out-of-service code, or else a string resource named after the
 * error code. Without extra info, a few known connector statuses map to fixed strings. Every other
 * case falls back to the common crush error text. All public entry points return "" when the
 * application context cannot be obtained.
 */
package com.nd.social.crush;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;

public class CrushErrorHelper {
    /**
     * 获取字符串的资源文件ID 
     * 
     * @param context 上下文 
     * @param resName 资源名
     * @return 字符串的资源文件ID, 获取失败返回0
     */
    public static int getStringResourceId(Context context, String resName){
        int id = 0; 
        if (context != null && !TextUtils.isEmpty(resName)) {
            // getIdentifier returns 0 when no string resource of that name exists in the app
            // package.
            id = context.getResources().getIdentifier(resName, "string", context.getPackageName());
        }
        return id;
    }

    private static Context getAppContext() {
        Context context = null;
        try {
            // Failures are swallowed, so callers must handle a null context.
            context = AppFactory.instance().getApplicationContext();
        } catch (Exception e) {

        }
        return context;
    }

    private static String resolveErrorMessage(Context context, DaoException exception, String defaultMsg) {
        if (exception != null) {
            // Extra error info
            ExtraErrorInfo extra = exception.getExtraErrorInfo();
            // desc
            String desc = context.getString(R.string.CRUSH_COMMON_ERROR);

            if (extra != null) {
                String code = extra.getCode();
                // For this code the server's own message is returned as is, skipping the localized
                // lookup.
                if ("CRUSH/OUT_OF_SERVICE".equals(code)) {
                    // 使用服务器返回的错误信息，直接返回
                    desc = extra.getMessage();
                    return desc;
                } else if (!TextUtils.isEmpty(code)) {
                    // 根据错误码，获取资源的ID 
                    int stringResId = getStringResourceId(context, code.replace("/", "_"));
                    if (stringResId != 0) {
                        desc = context.getString(stringResId);
                    }
                } else {
                    // Extra info with an empty code falls back to the caller's default message.
                    desc = defaultMsg;
                }
            } else {
                // Without extra info, the request status decides the text. Statuses not listed
                // here give the default message.
                int code = exception.getStatus().getCode();
                if (code == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED.getCode()) {
                    // NetworkConnectionFailed 
                    desc = context.getString(R.string.waf_status_network_connection_failed);
                } else if (code == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT.getCode()) {
                    // NetworkConnectionTimeout
                    desc = context.getString(R.string.waf_status_network_connection_timeout);
                } else if (code == Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR.getCode()) {
                    // 请求被拦截器取消
                    desc = context.getString(R.string.waf_status_cancel_by_interceptor);
                } else if (code == Status.CONNECTOR_ERROR_UNKNOWN.getCode()) {
                    // 未知错误
                    desc = context.getString(R.string.waf_status_unknown_error);
                } else {
                    desc = defaultMsg;
                }
            }
            defaultMsg = desc;
        }

        // A null exception returns the default message unchanged.
        return defaultMsg;
    }

    public static String getErrorMessage(DaoException exception) {
        return getErrorMessageByResId(exception, R.string.CRUSH_COMMON_ERROR);
    }

    private static String getErrorMessageByResId(DaoException exception, int resId) {
        Context context = getAppContext();
        if (context == null) {
            return "";
        }

        // The default text is resolved from the resource ID first and is used whenever no more
        // specific message is found.
        return resolveErrorMessage(context, exception, context.getString(resId));
    }

    public static String getExceptionMessage(Exception e) {
        Context context = getAppContext();
        if (context == null) {
            return "";
        }
        // Exceptions other than DaoException, and null, get the common error text.
        if (e != null && e instanceof DaoException) {
            return getErrorMessage((DaoException) e);
        } else {
            return context.getString(R.string.CRUSH_COMMON_ERROR);
        }
    }
}
