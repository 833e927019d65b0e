package com.nd.smartcan.frame.model;

/**
 * Replacement of the vendor framework's data source definition: the api url a cache DAO reads and
 * how long its answer may be kept (seconds).
 */
public class DataSourceDefine {
    private String mApi;
    private int mExpire;

    public DataSourceDefine withApi(String api) {
        mApi = api;
        return this;
    }

    public DataSourceDefine withExpire(int seconds) {
        mExpire = seconds;
        return this;
    }

    public String getApi() {
        return mApi;
    }

    public int getExpire() {
        return mExpire;
    }
}
