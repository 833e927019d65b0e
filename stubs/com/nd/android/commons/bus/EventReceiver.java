package com.nd.android.commons.bus;

/**
 * Stand-in for the vendor's topic event bus receiver: gets the events of the topics it was
 * registered for.
 */
public interface EventReceiver {
    void onEvent(String topic, Object event);
}
