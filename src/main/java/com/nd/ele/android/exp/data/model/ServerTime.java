/*
 * Wraps the single time field of the server_time reply, kept as text.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The server's time (ISO).
 */
public class ServerTime {
    @JsonProperty("time")
    private String time;

    public String getTime() {
        return time;
    }
}
