package com.nd.hy.android.commons.bus;

import android.os.Handler;
import android.os.Looper;

import com.nd.hy.android.commons.bus.ann.ReceiveEvents;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the vendor's event bus (hy commons): events by name, delivered on the main thread to
 * the methods of registered receivers that carry @ReceiveEvents(name); such a method takes the
 * event's data (a primitive parameter is unboxed) or nothing. A sticky event reaches the current
 * receivers, or, when there are none, the next one that registers.
 */
public final class EventBus {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<Object> RECEIVERS = new CopyOnWriteArrayList<>();
    private static final Set<String> STICKY = new HashSet<>();

    private EventBus() {
    }

    public static void register(Object receiver) {
        RECEIVERS.add(receiver);
        List<String> sticky;
        synchronized (STICKY) {
            sticky = new ArrayList<>(STICKY);
        }
        for (String name : sticky) {
            if (deliver(receiver, name, null)) {
                synchronized (STICKY) {
                    STICKY.remove(name);
                }
            }
        }
    }

    public static void unregister(Object receiver) {
        RECEIVERS.remove(receiver);
    }

    public static void postEvent(final String name, final Object data) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    postEvent(name, data);
                }
            });
            return;
        }
        dispatch(name, data);
    }

    public static void postEventSticky(final String name) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    postEventSticky(name);
                }
            });
            return;
        }
        if (!dispatch(name, null)) {
            synchronized (STICKY) {
                STICKY.add(name);
            }
        }
    }

    private static boolean dispatch(String name, Object data) {
        boolean delivered = false;
        for (Object receiver : RECEIVERS) {
            delivered |= deliver(receiver, name, data);
        }
        return delivered;
    }

    private static boolean deliver(Object receiver, String name, Object data) {
        boolean delivered = false;
        for (Class<?> type = receiver.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                ReceiveEvents events = method.getAnnotation(ReceiveEvents.class);
                if (events == null || !events.name().equals(name)) {
                    continue;
                }
                method.setAccessible(true);
                try {
                    if (method.getParameterTypes().length == 0) {
                        method.invoke(receiver);
                    } else {
                        method.invoke(receiver, data);
                    }
                    delivered = true;
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    throw new IllegalStateException(name + " cannot reach " + method, e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(name + " failed in " + method, e.getCause());
                }
            }
        }
        return delivered;
    }
}
