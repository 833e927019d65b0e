package com.nd.sdp.star.starmodule.dao;

import com.nd.smartcan.frame.command.Command;

/**
 * Stand-in for the star module's request: the work of one server call, run off the main thread by
 * StarCommandHelper, with the DAO it calls the server through.
 */
public abstract class StarRequest<T> extends Command<T> {

    public StarHttpDao getDao() {
        return new StarHttpDaoImpl();
    }
}
