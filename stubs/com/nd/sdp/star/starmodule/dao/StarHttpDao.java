package com.nd.sdp.star.starmodule.dao;

import java.util.Map;

/**
 * Stand-in for the vendor star module's HTTP DAO: JSON requests to urls with ${name}
 * placeholders.
 */
public interface StarHttpDao {
    <T> T doGet(String url, Map<String, Object> params, Class<T> type) throws Exception;

    <T> T doPost(String url, Object body, Map<String, Object> params, Class<T> type) throws Exception;
}
