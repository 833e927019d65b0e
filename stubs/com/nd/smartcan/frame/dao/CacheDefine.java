package com.nd.smartcan.frame.dao;

import android.os.Handler;

/**
 * Replacement of the vendor framework's cache definitions: the listener of a cache DAO's read.
 */
public class CacheDefine {

    /**
     * Hears a read on the handler it gives (the main thread when null): the kept answer, then the
     * server's or the failure, then done.
     */
    public interface IDataRetrieveListener {
        void onCacheDataRetrieve(Object data, boolean isStable);

        void onServerDataRetrieve(Object data);

        void onException(Exception e);

        void done();

        Handler getCallBackLooperHandler();
    }
}
