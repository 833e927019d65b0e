package com.nd.android.react.wrapper.core.ndbridge;

/**
 * The host's system services, handed to the JS calls' contexts.
 */
public interface ISystemProxy {
}
