package com.nd.android.store.communication.callback;

import android.content.Context;
import android.os.Handler;

import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;

/**
 * Listener of a cache DAO's read in the store: the subclass takes the kept and the server's
 * answers and the failure (onLoadFailed); answers come on the main thread unless it gives a
 * handler.
 */
public abstract class DataCallback implements IDataRetrieveListener {
    protected final Context mContext;

    public DataCallback(Context context) {
        mContext = context;
    }

    @Override
    public void onException(Exception e) {
        onLoadFailed(e);
    }

    public abstract void onLoadFailed(Exception e);

    @Override
    public void done() {
    }

    @Override
    public Handler getCallBackLooperHandler() {
        return null;
    }
}
