/*
 * Holds the one shared MyStudyApi. init records the base url and drops the built api, and api()
 * then rebuilds it on demand from that url.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.uc.client.UcClient;

import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;

/**
 * The retrofit client of the my-study gateway, on the base url the component was given.
 */
public final class MyStudyClient {
    /**
     * Both static fields are read and written only inside the synchronized methods.
     */
    private static String sBaseUrl;
    private static MyStudyApi sApi;

    private MyStudyClient() {
    }

    public static synchronized void init(String baseUrl) {
        sBaseUrl = baseUrl;
        // Dropping the api makes the next api() build with the new url instead of the old one.
        sApi = null;
    }

    public static synchronized MyStudyApi api() {
        if (sApi == null) {
            // Requests go through UcClient, and responses are read by Jackson with the shared
            // mapper.
            sApi = new RestAdapter.Builder()
                    .setEndpoint(sBaseUrl)
                    .setClient(new UcClient())
                    .setConverter(new JacksonConverter(ObjectMapperUtils.getMapperInstance()))
                    .build()
                    .create(MyStudyApi.class);
        }
        return sApi;
    }
}
