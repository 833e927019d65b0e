package com.nd.smartcan.appfactory.vm;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The url schemes the container serves, each with its handler.
 */
public class ProtocolManager {
    private final Map<String, IResourceProtocol> mProtocols = new ConcurrentHashMap<>();

    public void addProtocol(String scheme, IResourceProtocol protocol) {
        mProtocols.put(scheme, protocol);
    }

    public IResourceProtocol getProtocol(String scheme) {
        return scheme == null ? null : mProtocols.get(scheme);
    }
}
