package com.nd.sdp.star.starmodule.dao;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

/**
 * Stand-in for the star module's HTTP DAO: the url's placeholders are filled, a resource for it
 * comes from the resource factory (when one is set) and the request goes through the REST DAO
 * stand-in.
 */
public class StarHttpDaoImpl implements StarHttpDao {
    private ClientResourceFactory mResourceFactory;

    /**
     * Makes the resource of a url, e.g. with a pinned certificate.
     */
    public interface ClientResourceFactory {
        ClientResource getClientResource(String url);
    }

    public void setResourceFactory(ClientResourceFactory factory) {
        mResourceFactory = factory;
    }

    @Override
    public <T> T doGet(String url, Map<String, Object> params, Class<T> type) throws DaoException {
        return new Dao<T>().get(resourceUrl(url, params), null, type);
    }

    @Override
    public <T> T doPost(String url, Object body, Map<String, Object> params, Class<T> type) throws DaoException {
        return new Dao<T>().post(resourceUrl(url, params), body, null, type);
    }

    private String resourceUrl(String url, Map<String, Object> params) {
        String full = RestDao.fillUrl(url, params);
        return mResourceFactory == null ? full : mResourceFactory.getClientResource(full).getUrl();
    }

    private static class Dao<T> extends RestDao<T> {
        @Override
        protected String getResourceUri() {
            return null;
        }
    }
}
