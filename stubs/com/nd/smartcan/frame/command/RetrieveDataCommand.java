package com.nd.smartcan.frame.command;

import java.util.Map;

/**
 * Replacement of the vendor framework's data retrieving command: CommandHandler runs
 * retrieveData on a worker thread with the listener, the filter and whether the cache may answer.
 */
public abstract class RetrieveDataCommand {

    public abstract void retrieveData(Object dataStruct, Map filterMap, boolean isCache);
}
