/*
 * Wraps a RewardCommandCallback so that success and failure results are dropped once the given
 * activity is finishing. CommandDispatcher uses it when autoCancel is set, so results never reach
 * a screen that is closing. The activity must be non-null; the dispatcher creates this wrapper
 * only for a non-null one.
 */
package com.nd.android.playingreward.utils;

import android.app.Activity;

import com.nd.android.playingreward.command.RewardCommandCallback;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.command.CommandCallback;

final class ActivityAwareCallback implements CommandCallback
{
    final Activity activity;
    final RewardCommandCallback callback;

    ActivityAwareCallback(Activity activity, RewardCommandCallback callback)
    {
        super();
        this.activity = activity;
        this.callback = callback;
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onFail(Exception error)
    {
        if (!activity.isFinishing())
        {
            callback.onFail(error);
        }
    }

    @Override
    public void onSuccess(Object result)
    {
        if (!activity.isFinishing())
        {
            callback.onSuccess(result);
        }
    }
}
