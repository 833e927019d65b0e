/*
 * Dagger module that supplies singleton pieces of a Retrofit REST stack and assembles them into
 * the ClientApi proxy. provideClientApi takes the log, converter, interceptor, error handler and
 * HTTP client from the other providers here and points the adapter at the base URL from
 * EleSearchTagPlatform. Because every provider is @Singleton, the proxy is built once per
 * component. Every request passes through the interceptor, which adds a terminal header and an
 * authorization header before it is sent.
 */
package com.nd.hy.android.search.tag.inject.module;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.search.tag.common.BasicErrorHandler;
import com.nd.hy.android.search.tag.common.JsonConverter;
import com.nd.hy.android.search.tag.config.EleSearchTagPlatform;
import com.nd.hy.android.search.tag.service.api.ClientApi;
import com.nd.sdp.android.uc.client.UcClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

@Module
public class DataClientModule {

    @Provides
    @Singleton
    public Client provideClient() {
        return new UcClient();
    }

    @Provides
    @Singleton
    public ClientApi provideClientApi(RestAdapter.Log log, Converter converter, RequestInterceptor requestInterceptor, ErrorHandler errorHandler, Client client) {
        // The base URL is read once, when the proxy is built, so a later change on the platform
        // singleton does not reach a ClientApi that already exists.
        EleSearchTagPlatform appPlatform = EleSearchTagPlatform.getInstance();

        // LogLevel FULL sends the headers and bodies of each request and response to the Log
        // provided below, which writes them to logcat at debug level.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(appPlatform.getBaseUrl())
                .setLog(log)
                .setConverter(converter)
                .setClient(client)
                .setRequestInterceptor(requestInterceptor)
                .setErrorHandler(errorHandler)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();

        return restAdapter.create(ClientApi.class);
    }

    @Provides
    @Singleton
    public Converter provideConverter() {
        return new JsonConverter(ObjectMapperUtils.getMapperInstance());
    }

    @Provides
    @Singleton
    public ErrorHandler provideErrorHandler() {
        return new BasicErrorHandler();
    }

    @Provides
    @Singleton
    public RequestInterceptor provideRequestInterceptor() {
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade requestFacade) {
                // The terminal header value depends on whether AndroidUtil reports a tablet, and
                // it is checked on every request rather than cached.
                if (AndroidUtil.isTabletDevice()) {
                    requestFacade.addHeader("x-terminal-code", "3002");
                } else {
                    requestFacade.addHeader("x-terminal-code", "3001");
                }
                // The sync app key from ElearningConfigs is read at request time and placed in
                // double quotes inside the header value.
                requestFacade.addHeader("X-Gaea-Authorization", "GAEA id=\"" + ElearningConfigs.getSyncAppKey() + "\"");
            }
        };
    }

    @Provides
    @Singleton
    public RestAdapter.Log providerLog() {
        return new RestAdapter.Log() {
            @Override
            public void log(String s) {
                android.util.Log.d("data log", s);
            }
        };
    }

}
