package com.nd.smartcan.appfactory.businessInterface;

/**
 * A command that runs later, e.g. after a successful login.
 */
public interface ApfCommand {
    Boolean execute() throws Exception;
}
