package com.nd.smartcan.core.restful;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Replacement of the vendor REST layer's error body: {code, message, request_id, host_id,
 * server_time}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExtraErrorInfo {
    @JsonProperty("code")
    private String code;
    @JsonProperty("message")
    private String message;
    @JsonProperty("request_id")
    private String id;
    @JsonProperty("host_id")
    private String host;
    @JsonProperty("server_time")
    private String serverTime;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getID() {
        return id;
    }

    public String getHost() {
        return host;
    }

    public String getServerTime() {
        return serverTime;
    }
}
