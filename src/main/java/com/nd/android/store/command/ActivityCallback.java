/*
 * Base callback for a command that holds its Activity only weakly and forwards success or failure
 * to the subclass's handleSuccess or handleFailure only while that Activity still exists and is
 * not finishing; otherwise the result is dropped without notice.
 */
package com.nd.android.store.command;

import android.app.Activity;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.command.CommandCallback;

import java.lang.ref.WeakReference;

/**
 * 命令回调<p/>
 * 只有拥有的Activity在命令回调前未finish，才会回调
 */
public abstract class ActivityCallback<T> implements CommandCallback<T> {

    /**
     * Weak, so a pending command does not keep a closed Activity in memory.
     */
    private final WeakReference<Activity> activityRef;

    public ActivityCallback(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onFail(Exception ex) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            handleFailure(ex);
        }

    }

    @Override
    public void onSuccess(T data) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            handleSuccess(data);
        }

    }

    private Activity getActivity() {
        return activityRef.get();
    }

    public abstract void handleFailure(Exception ex);

    public abstract void handleSuccess(T data);

}
