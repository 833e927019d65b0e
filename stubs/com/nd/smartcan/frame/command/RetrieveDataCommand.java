package com.nd.smartcan.frame.command;

/**
 * Replacement of the vendor framework's data retrieving command, run by CommandHandler.
 */
public abstract class RetrieveDataCommand<T> extends Command<T> {
}
