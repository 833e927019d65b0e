package com.nd.smartcan.frame.dao;

import android.os.Handler;
import android.os.Looper;

import com.nd.smartcan.datalayer.interfaces.IDataLayer;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Replacement of the vendor framework's cache DAO: get reads the api of getDefaultDetailDefine
 * (placeholders filled as RestDao does) from the server and keeps the answer in memory per url.
 * When the cache may answer, the kept answer comes first; one younger than the define's expire
 * time is the only answer. The listener hears everything on its handler, then done.
 */
public abstract class CacheDao<T> {
    private static final Map<String, Object[]> sKept = new HashMap<>();

    public void bindParam(IDataLayer layer) {
    }

    protected abstract String getResourceUri();

    protected DataSourceDefine getDefaultDetailDefine() {
        return new DataSourceDefine().withApi(getResourceUri());
    }

    public void get(final CacheDefine.IDataRetrieveListener listener, Map<String, Object> params, boolean useCache) {
        DataSourceDefine define = getDefaultDetailDefine();
        String url = RestDao.fillUrl(define.getApi(), params);
        Handler handler = listener.getCallBackLooperHandler() != null ? listener.getCallBackLooperHandler() : new Handler(Looper.getMainLooper());
        Object[] kept;
        synchronized (sKept) {
            kept = sKept.get(url);
        }
        if (useCache && kept != null) {
            final Object data = kept[0];
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCacheDataRetrieve(data, true);
                }
            });
        }
        if (!useCache || kept == null || System.currentTimeMillis() - (Long) kept[1] >= define.getExpire() * 1000L) {
            try {
                final T data = new RestDao<T>() {
                    @Override
                    protected String getResourceUri() {
                        return CacheDao.this.getResourceUri();
                    }
                }.get(url, params, new com.fasterxml.jackson.core.type.TypeReference<T>() {
                    @Override
                    public Type getType() {
                        return ((ParameterizedType) CacheDao.this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    }
                });
                synchronized (sKept) {
                    sKept.put(url, new Object[]{data, System.currentTimeMillis()});
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onServerDataRetrieve(data);
                    }
                });
            } catch (final DaoException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onException(e);
                    }
                });
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.done();
            }
        });
    }
}
