package com.nd.hy.android.problem.core.event;

/**
 * Stand-in for the vendor quiz engine's event: a name.
 */
public interface IEvent {
    String getName();
}
