/*
 * Base for reward network commands: subclasses put the request in doExecute, and the final execute
 * turns any exception it throws into a RewardException carrying a readable message. It passes the
 * stored context to RewardException.parse for resource lookup.
 */
package com.nd.android.playingreward.command;

import android.content.Context;

import com.nd.android.playingreward.exception.RewardException;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.smartcan.frame.exception.DaoException;

public abstract class RewardRequestCommand extends RequestCommand
{
    private Context mContext;

    public RewardRequestCommand(Context context)
    {
        super();
        this.mContext = context;
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    @Override
    public final Object execute() throws Exception
    {
        try
        {
            return doExecute();
        }
        catch (Exception e)
        {
            // An exception that is already a RewardException is rethrown as the same instance; any
            // other is wrapped with itself as cause.
            throw RewardException.parse(mContext, e);
        }
    }

    public abstract Object doExecute() throws DaoException;
}
