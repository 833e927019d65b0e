/*
 * Supplies the Retrofit pieces for the data layer: a log that forwards to ExpLog under the tag
 * "http", a JSON converter over the mapper from ObjectMapperUtils, a request interceptor, an error
 * handler and a UcClient. Each of the five API methods builds its own RestAdapter from those
 * shared pieces through createRestAdapter. They differ only in the base URL they read from the
 * current ExpDataConfig and the interface they create. Singleton here means one per component,
 * because the component caches each result.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.common.BasicErrorHandler;
import com.nd.ele.android.exp.data.common.ExpLog;
import com.nd.ele.android.exp.data.common.JsonConverter;
import com.nd.ele.android.exp.data.config.ExpDataConfig;
import com.nd.ele.android.exp.data.config.ExpRequestInterceptor;
import com.nd.ele.android.exp.data.service.api.AnswerApi;
import com.nd.ele.android.exp.data.service.api.MarkApi;
import com.nd.ele.android.exp.data.service.api.PkApi;
import com.nd.ele.android.exp.data.service.api.PkGatewayApi;
import com.nd.ele.android.exp.data.service.api.ResourceApi;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.uc.client.UcClient;
import com.nd.sdp.imapp.fix.Hack;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RestAdapter.Log;
import retrofit.client.Client;
import retrofit.converter.Converter;

@dagger.Module
public class DataClientModule {

    public DataClientModule() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Provides
    @Singleton
    public Log providerLog() {
        return new Log() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void log(String message) {
                // With the FULL log level set in createRestAdapter, the request and response
                // lines, headers and bodies all pass through here.
                ExpLog.d("http", message);
            }
        };
    }

    @Provides
    @Singleton
    public Converter provideConverter() {
        return new JsonConverter(ObjectMapperUtils.getMapperInstance());
    }

    @Provides
    @Singleton
    public RequestInterceptor provideRequestInterceptor() {
        return new ExpRequestInterceptor();
    }

    @Provides
    @Singleton
    public ErrorHandler provideErrorHandler() {
        return new BasicErrorHandler();
    }

    @Provides
    @Singleton
    public Client provideClient() {
        // Every adapter built by this module sends its requests through this one client.
        return new UcClient();
    }

    @Provides
    @Singleton
    public PkApi providePkApi(Log log, Converter converter, RequestInterceptor requestInterceptor, ErrorHandler errorHandler, Client client) {
        // getInstance() is read when this runs. If setInstance has not been called yet, the
        // dereference throws a NullPointerException, and a URL left unset on the Builder reaches
        // setEndpoint as null.
        RestAdapter restAdapter = createRestAdapter(ExpDataConfig.getInstance().getPkUrl(), log, converter, requestInterceptor, errorHandler, client);
        return restAdapter.create(PkApi.class);
    }

    @Provides
    @Singleton
    public PkGatewayApi providePkGatewayApi(Log log, Converter converter, RequestInterceptor requestInterceptor, ErrorHandler errorHandler, Client client) {
        RestAdapter restAdapter = createRestAdapter(ExpDataConfig.getInstance().getPkGatewayUrl(), log, converter, requestInterceptor, errorHandler, client);
        return restAdapter.create(PkGatewayApi.class);
    }

    @Provides
    @Singleton
    public ResourceApi provideResourceGatewayApi(Log log, Converter converter, RequestInterceptor requestInterceptor, ErrorHandler errorHandler, Client client) {
        // Reads getResourceUrl, so ResourceApi calls go to the resource base URL, not the PK
        // gateway one.
        RestAdapter restAdapter = createRestAdapter(ExpDataConfig.getInstance().getResourceUrl(), log, converter, requestInterceptor, errorHandler, client);
        return restAdapter.create(ResourceApi.class);
    }

    @Provides
    @Singleton
    public AnswerApi provideAnswerApi(Log log, Converter converter, RequestInterceptor requestInterceptor, ErrorHandler errorHandler, Client client) {
        RestAdapter restAdapter = createRestAdapter(ExpDataConfig.getInstance().getAnswerUrl(), log, converter, requestInterceptor, errorHandler, client);
        return restAdapter.create(AnswerApi.class);
    }

    @Provides
    @Singleton
    public MarkApi provideMarkApi(Log log, Converter converter, RequestInterceptor requestInterceptor, ErrorHandler errorHandler, Client client) {
        RestAdapter restAdapter = createRestAdapter(ExpDataConfig.getInstance().getMarkUrl(), log, converter, requestInterceptor, errorHandler, client);
        return restAdapter.create(MarkApi.class);
    }

    /**
     * Adapters built here share the same log, converter, client, interceptor and error handler
     * objects; only the endpoint differs. LogLevel.FULL makes Retrofit write full request and
     * response details to the supplied log.
     */
    private RestAdapter createRestAdapter(String endPoint, Log log, Converter converter, RequestInterceptor requestInterceptor, ErrorHandler errorHandler, Client client) {
        return new RestAdapter.Builder()
                .setEndpoint(endPoint)
                .setLog(log)
                .setConverter(converter)
                .setClient(client)
                .setRequestInterceptor(requestInterceptor)
                .setErrorHandler(errorHandler)
                .setLogLevel(RestAdapter.LogLevel.FULL).build();
    }
}
