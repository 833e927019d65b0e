package com.nd.smartcan.datalayer.network;

/**
 * Stand-in for the vendor data layer's HTTP wrapper: only its method names, which the callers
 * hand on to sign a request.
 */
public class HttpWrapper {
    public enum HTTP_Method {
        GET
    }
}
