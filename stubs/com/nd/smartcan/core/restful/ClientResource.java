package com.nd.smartcan.core.restful;

/**
 * Stand-in for the REST layer's client resource: the url of one request with the certificate
 * (PEM body) and TLS protocol that its creator pins. Only a TLS connection would use the two; the
 * replacement server is plain HTTP on this machine.
 */
public class ClientResource {
    private final String mUrl;
    private final String mCaCert;
    private final String mProtocol;

    public ClientResource(String url, String caCert, String protocol) {
        mUrl = url;
        mCaCert = caCert;
        mProtocol = protocol;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getCaCert() {
        return mCaCert;
    }

    public String getProtocol() {
        return mProtocol;
    }
}
