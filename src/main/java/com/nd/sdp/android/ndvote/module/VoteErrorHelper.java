/*
 * Turns a DaoException from the vote services into a message for the user. getErrorMessage gets
 * the application context and loads the common error string as the default. resolveErrorMessage
 * then overrides that default. A server error code is looked up as a string resource named after
 * the code, while the out-of-service code uses the server's own message. With no error info, known
 * network statuses map to fixed strings. If no application context is available, the result is an
 * empty string.
 */
package com.nd.sdp.android.ndvote.module;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.ndvote.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 投票异常工具
 */
public class VoteErrorHelper {

	/**
	 * Any failure from AppFactory is swallowed and null is returned, which getErrorMessageById
	 * turns into an empty message.
	 */
	private static Context getAppContext() {
		Context ctx = null;
		try {
			ctx = AppFactory.instance().getApplicationContext();
		} catch (Exception e) {
		}
		return ctx;
	}

	public static int getStringResourceId(final Context context, String name) {
		if (context == null || TextUtils.isEmpty(name)) {
			return 0;
		}
		// getIdentifier returns 0 when no string resource of that name exists in the app package.
		// Callers treat 0 as "not found".
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}

	private static String resolveErrorMessage(final Context context, final DaoException e, final String defaultErrorMessage) {
		String errorMessage = defaultErrorMessage;
		if (e != null) {
			ExtraErrorInfo extraErrorInfo = e.getExtraErrorInfo();
			if (extraErrorInfo != null) {
				String code = extraErrorInfo.getCode();
				// The out-of-service code is matched before the resource lookup, so the server's
				// own text is shown instead of a local string.
				if ("VOTE/OUT_OF_SERVICE".equals(code)) {
					errorMessage = extraErrorInfo.getMessage();
				} else if (!TextUtils.isEmpty(code)) {
					// Slashes become underscores and a prefix is added. For example, code
					// "VOTE/X_Y" is looked up as resource "NDVOTE_VOTE_X_Y". A code with no
					// matching resource falls back to the common error string.
					int resId = getStringResourceId(context, "NDVOTE_" + code.replace("/", "_"));
					if (resId != 0) {
						errorMessage = context.getString(resId);
					} else {
						errorMessage = context.getString(R.string.NDVOTE_COMMON_ERROR);
					}
				}
			} else {
				// With no extra info, only four connector statuses are mapped. Any other status
				// keeps the default message.
				Status status = e.getStatus();
				if (status.getCode() == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED.getCode()) {
					errorMessage = context.getString(R.string.waf_status_network_connection_failed);
				} else if (status.getCode() == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT.getCode()) {
					errorMessage = context.getString(R.string.waf_status_network_connection_timeout);
				} else if (status.getCode() == Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR.getCode()) {
					errorMessage = context.getString(R.string.waf_status_cancel_by_interceptor);
				} else if (status.getCode() == Status.CONNECTOR_ERROR_UNKNOWN.getCode()) {
					errorMessage = context.getString(R.string.waf_status_unknown_error);
				}
			}
		}
		return errorMessage;
	}

	/**
	 * Returns "" when the exception or its extra info is null. Otherwise it returns the code as
	 * given, which may itself be null.
	 */
	public static String getErrorCode(final DaoException e) {
		String errorCode = "";
		if (e != null && e instanceof DaoException) {
			ExtraErrorInfo errorInfo = e.getExtraErrorInfo();
			if (errorInfo != null) {
				errorCode = errorInfo.getCode();
			}
		}
		return errorCode;
	}

	private static String getErrorMessageById(final DaoException e, int resId) {
		Context context = getAppContext();
		if (context == null) {
			return "";
		} else {
			String defaultErrorMessage = context.getString(resId);
			return resolveErrorMessage(context, e, defaultErrorMessage);
		}
	}

	public static String getErrorMessage(final DaoException e) {
		return getErrorMessageById(e, R.string.NDVOTE_COMMON_ERROR);
	}

}
