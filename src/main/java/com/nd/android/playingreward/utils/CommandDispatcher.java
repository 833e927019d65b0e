/*
 * Posts a command to CommandHandler after a network check, wrapping the callback in
 * ActivityAwareCallback when autoCancel is true. With a null activity nothing happens and the
 * callback is never called.
 */
package com.nd.android.playingreward.utils;

import android.app.Activity;

import com.nd.android.playingreward.R;
import com.nd.android.playingreward.command.RewardCommandCallback;
import com.nd.android.playingreward.exception.RewardException;
import com.nd.smartcan.frame.command.Command;
import com.nd.smartcan.frame.command.CommandHandler;

public class CommandDispatcher
{
    public static void executeCommand(Activity activity, Command command, RewardCommandCallback callback, boolean autoCancel)
    {
        if (activity != null)
        {
            if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext()))
            {
                if (autoCancel)
                {
                    CommandHandler.postCommand(command, new ActivityAwareCallback(activity, callback));
                }
                else
                {
                    CommandHandler.postCommand(command, callback);
                }
            }
            else
            {
                // Without a network the command is never posted; onFail runs at once on the
                // caller's thread with a RewardException that has no status, so getHttpCode gives
                // -1.
                callback.onFail(new RewardException(activity.getString(R.string.reward_network_unavailable), null, null));
            }
        }
    }
}
