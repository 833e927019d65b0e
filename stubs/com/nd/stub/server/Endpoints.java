package com.nd.stub.server;

/**
 * The endpoints of one service of the replacement server.
 */
public interface Endpoints {
    void register(ReplacementServer server);
}
