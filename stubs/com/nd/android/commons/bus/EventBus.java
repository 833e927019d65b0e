package com.nd.android.commons.bus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the vendor's topic event bus (not greenrobot's): an event posted under a topic
 * reaches, on the posting thread, every receiver registered for that topic or for no topic (all
 * topics).
 */
public class EventBus {
    private static final Map<EventReceiver, Set<String>> sReceivers = new LinkedHashMap<>();

    public static void registerReceiver(EventReceiver receiver, String... topics) {
        synchronized (sReceivers) {
            sReceivers.put(receiver, topics.length == 0 ? null : new HashSet<>(Arrays.asList(topics)));
        }
    }

    public static void unregisterReceiver(EventReceiver receiver) {
        synchronized (sReceivers) {
            sReceivers.remove(receiver);
        }
    }

    public static void postEvent(String topic, Object event) {
        List<EventReceiver> receivers = new ArrayList<>();
        synchronized (sReceivers) {
            for (Map.Entry<EventReceiver, Set<String>> entry : sReceivers.entrySet()) {
                if (entry.getValue() == null || entry.getValue().contains(topic)) {
                    receivers.add(entry.getKey());
                }
            }
        }
        for (EventReceiver receiver : receivers) {
            receiver.onEvent(topic, event);
        }
    }
}
