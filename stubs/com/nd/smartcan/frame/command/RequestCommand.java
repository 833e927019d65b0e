package com.nd.smartcan.frame.command;

/**
 * Replacement of the vendor framework's request command.
 */
public abstract class RequestCommand<T> extends Command<T> {

    public void post(CommandCallback<T> callback) {
        CommandHandler.postCommand(this, callback);
    }
}
