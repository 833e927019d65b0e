package com.nd.smartcan.frame.command;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement of the vendor framework's command runner: the command runs on a worker thread, its
 * result or failure reaches the callback on the main thread.
 */
public class CommandHandler {
    private static final ExecutorService sWorker = Executors.newCachedThreadPool();

    @SuppressWarnings("unchecked")
    public static void postCommand(final Command command, final CommandCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        sWorker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Object result = command.execute();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFail(e);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs a data retrieving command on a worker thread; it answers its listener itself.
     */
    public static void postCommand(final RetrieveDataCommand command, final Object dataStruct, final Map filterMap, final boolean isCache) {
        sWorker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    command.retrieveData(dataStruct, filterMap, isCache);
                } catch (RuntimeException e) {
                    Log.e("CommandHandler", "retrieving data failed", e);
                }
            }
        });
    }
}
