package com.nd.sdp.android.common.res;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Stand-in for the vendor common library's style helper: the activity behind a themed context.
 */
public class StyleUtils {

    /**
     * The activity the context wraps; null when it wraps none.
     */
    public static Activity contextThemeWrapperToActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
