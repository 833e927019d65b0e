package com.nd.sdp.android.common.res;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Stand-in for the vendor's skin helper: the activity behind a (theme-wrapped) context.
 */
public class StyleUtils {

    /**
     * The activity the context wraps, or null when it wraps none.
     */
    public static Activity contextThemeWrapperToActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
