package com.nd.sdp.star.starmodule.dao;

import com.nd.smartcan.frame.command.CommandHandler;

/**
 * Stand-in for the star module's request runner: the request runs on a worker thread, its result
 * reaches the callback on the main thread.
 */
public class StarCommandHelper {

    public static <T> void doHttpCommand(StarRequest<T> request, StarCallBack<T> callBack) {
        CommandHandler.postCommand(request, callBack);
    }
}
