package com.nd.social.crush.sdk;

/**
 * What the crush SDK is told by its host: the crush server's address.
 */
public interface ICrushSdkConfig {
    /**
     * @return the crush server, e.g. https://crush.host.example
     */
    String getCrushApiHost();
}
