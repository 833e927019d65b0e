package com.nd.hy.android.commons.bus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nd.hy.android.commons.bus.ann.ReceiveEvents;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the vendor commons' named-event bus: an object registers its @ReceiveEvents
 * methods; postEvent hands the event to every method of that name on the main thread, with the
 * data as its argument (or none for a method without parameters).
 */
public final class EventBus {
    private static final String TAG = "EventBus";
    private static final List<Object[]> sReceivers = new CopyOnWriteArrayList<>();
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    private EventBus() {
    }

    public static void register(Object target) {
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                ReceiveEvents receive = method.getAnnotation(ReceiveEvents.class);
                if (receive != null) {
                    method.setAccessible(true);
                    sReceivers.add(new Object[]{receive.name(), target, method});
                }
            }
        }
    }

    public static void unregister(Object target) {
        for (Object[] receiver : sReceivers) {
            if (receiver[1] == target) {
                sReceivers.remove(receiver);
            }
        }
    }

    public static void postEvent(final String name, final Object data) {
        sMain.post(new Runnable() {
            @Override
            public void run() {
                for (Object[] receiver : sReceivers) {
                    if (name.equals(receiver[0])) {
                        Method method = (Method) receiver[2];
                        try {
                            if (method.getParameterTypes().length == 0) {
                                method.invoke(receiver[1]);
                            } else {
                                method.invoke(receiver[1], data);
                            }
                        } catch (ReflectiveOperationException | IllegalArgumentException e) {
                            Log.e(TAG, "event " + name + " failed", e);
                        }
                    }
                }
            }
        });
    }
}
