/*
 * Runs a subclass's doRequest as a command and turns any exception it throws into a CmdException
 * built from the stored Context, so callers see one exception type.
 */
package com.nd.android.store.command;

import android.content.Context;

import com.nd.android.store.exception.CmdException;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.command.RequestCommand;

/**
 * 上下文请求命令，获取对应模块请求命令执行时统一进行的操作
 */
public abstract class ContextRequestCommand<T> extends RequestCommand<T> {

    private Context context;

    public ContextRequestCommand(Context context) {
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Final, so every subclass goes through the same exception conversion.
     */
    @Override
    public final T execute() throws Exception {
        try {
            return doRequest();
        } catch (Exception e) {
            throw CmdException.parse(context, e);
        }
    }

    public abstract T doRequest() throws Exception;

}
