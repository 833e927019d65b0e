/*
 * Shows short or custom-length toasts from a resource id or from text.
 */
package com.nd.social.crush.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 工具类
 *
 */
public class ToastUtils {

	public static void showToastResource(Context context, int resId) {
		// A resource id that does not exist throws from getText before any toast is made.
		showToastWithDuration(context, context.getResources().getText(resId),
				Toast.LENGTH_SHORT);
	}

	public static void showToastWithDuration(Context context,
			CharSequence message, int duration) {
		Toast.makeText(context, message, duration).show();
	}
	
	/**
	 * A null or empty message shows nothing, unlike showToastWithDuration, which shows any text it
	 * gets.
	 */
	public static void showToast(Context context, String message) {
		if (!TextUtils.isEmpty(message)) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}
}
