package com.nd.android.weiboui;

import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * A piece of work off the main thread that reports to the user: it keeps the context it reports
 * in, the last error and the data that goes along with its analytics event. Tasks run one after
 * another, in the order they are started.
 */
public abstract class AsyncPostTask<P, Pr, R> extends AsyncTask<P, Pr, R> {
    protected final Context context;
    protected Exception error;
    protected final Map<String, Object> eventData = new HashMap<>();

    public AsyncPostTask(Context context) {
        this.context = context;
    }

    @SafeVarargs
    public static <P> void executeTask(AsyncPostTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
    }
}
