/*
 * Wraps an ActivityCallback and forwards onFail or onSuccess to it only while the strongly held
 * Activity is not finishing; the wrapped callback then applies its own weak-reference check before
 * calling its handlers.
 */
package com.nd.android.store.core;

import android.app.Activity;

import com.nd.android.store.command.ActivityCallback;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.command.CommandCallback;

/**
 * Raw types, so results are passed on unchecked as Object.
 */
final class GuardedCallbackWrapper implements CommandCallback {
    final Activity activity;
    final ActivityCallback callback;

    GuardedCallbackWrapper(Activity activity, ActivityCallback callback) {
        this.activity = activity;
        this.callback = callback;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onFail(Exception ex) {
        if (!activity.isFinishing()) {
            callback.onFail(ex);
        }
    }
    @Override
    public void onSuccess(Object object) {
        if (!activity.isFinishing()) {
            callback.onSuccess(object);
        }
    }
}
