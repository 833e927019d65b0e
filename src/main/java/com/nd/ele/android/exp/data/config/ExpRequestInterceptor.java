/*
 * Adds an Accept-Language header to each request, read from AppFactory when the request is built,
 * so a language change applies to the next call.
 */
package com.nd.ele.android.exp.data.config;

import com.nd.smartcan.appfactory.AppFactory;

import retrofit.RequestInterceptor;

/**
 * Tells each service the app's language.
 */
public class ExpRequestInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("Accept-Language", AppFactory.instance().getAppLanguageType());
    }
}
