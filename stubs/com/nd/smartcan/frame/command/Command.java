package com.nd.smartcan.frame.command;

/**
 * Replacement of the vendor framework's command: work that CommandHandler runs off the main
 * thread.
 */
public abstract class Command<T> {

    public abstract T execute() throws Exception;
}
