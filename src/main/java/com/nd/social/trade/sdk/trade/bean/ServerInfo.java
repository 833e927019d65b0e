/*
 * Carries the server's reported time and its status text, which Jackson reads from the keys
 * server_time and status. A missing key leaves its field null.
 */
package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Date;

public class ServerInfo {
    @JsonProperty("server_time")
    private Date serverTime;

    @JsonProperty("status")
    private String status;

    public ServerInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns the stored Date itself, not a copy.
     */
    public Date getServerTime() {
        return serverTime;
    }

    public String getStatus() {
        return status;
    }

    public void setServerTime(Date serverTime) {
        this.serverTime = serverTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
