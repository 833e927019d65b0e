package com.nd.sdp.star.starmodule.dao;

import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

/**
 * Stand-in for the star module's HTTP DAO: JSON requests to urls whose ${name} placeholders are
 * filled from the params, then from the global request arguments.
 */
public interface StarHttpDao {
    <T> T doGet(String url, Map<String, Object> params, Class<T> type) throws DaoException;

    <T> T doPost(String url, Object body, Map<String, Object> params, Class<T> type) throws DaoException;
}
