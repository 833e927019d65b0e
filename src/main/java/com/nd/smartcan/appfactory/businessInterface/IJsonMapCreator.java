package com.nd.smartcan.appfactory.businessInterface;

import java.util.Map;

/**
 * A generated configuration class that builds a map (Config, Pages_*, Announce).
 */
public interface IJsonMapCreator {
    Map<String, Object> createMap();
}
