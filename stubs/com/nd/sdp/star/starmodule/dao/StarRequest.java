package com.nd.sdp.star.starmodule.dao;

import com.nd.smartcan.frame.command.Command;

/**
 * Stand-in for the vendor star module's request: work that StarCommandHelper runs off the main
 * thread, with a DAO of the wallet servers.
 */
public abstract class StarRequest<T> extends Command<T> {
    private final StarHttpDao mDao = new StarHttpDaoImpl();

    public StarHttpDao getDao() {
        return mDao;
    }
}
