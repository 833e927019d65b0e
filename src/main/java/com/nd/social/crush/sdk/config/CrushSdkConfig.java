package com.nd.social.crush.sdk.config;

/**
 * The crush SDK's settings; CrushSdkManager.init sets them.
 */
public class CrushSdkConfig {
    public static final String API_VERSION = "v0.1";

    /**
     * The base of every crush request, ending with "/", e.g. https://crush.host.example/v0.1/
     */
    public static String BASE_URL = "";
}
