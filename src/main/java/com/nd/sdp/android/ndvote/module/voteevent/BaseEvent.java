package com.nd.sdp.android.ndvote.module.voteevent;

/**
 * An event of the vote screens, posted on the EventBus.
 */
public class BaseEvent {
}
