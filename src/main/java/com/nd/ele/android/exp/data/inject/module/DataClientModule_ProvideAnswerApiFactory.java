/*
 * Dagger factory for AnswerApi. It keeps the module and five providers. Each get() takes a log,
 * converter, request interceptor, error handler and client from those providers and hands them to
 * DataClientModule.provideAnswerApi. The factory keeps no instance, so each get() calls the module
 * again. A null result is rejected with a NullPointerException.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.service.api.AnswerApi;
import com.nd.sdp.imapp.fix.Hack;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter.Log;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvideAnswerApiFactory implements Factory<AnswerApi> {
  private final DataClientModule module;
  private final Provider<Log> logProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<RequestInterceptor> requestInterceptorProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<Client> clientProvider;

  public DataClientModule_ProvideAnswerApiFactory(DataClientModule module, Provider<Log> logProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> requestInterceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {  
    // These asserts check only when Java assertions are enabled; otherwise a null is stored and
    // fails later, in get().
    assert module != null;
    this.module = module;
    assert logProvider != null;
    this.logProvider = logProvider;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
    assert requestInterceptorProvider != null;
    this.requestInterceptorProvider = requestInterceptorProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public AnswerApi get() {  
    // Each provider is asked on every call, in the same order as the parameters of
    // provideAnswerApi.
    AnswerApi provided = module.provideAnswerApi(logProvider.get(), converterProvider.get(), requestInterceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
    // A null from the @Provides method is turned into an immediate NullPointerException, so no
    // null ever reaches an injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as the constructor.
   */
  public static Factory<AnswerApi> create(DataClientModule module, Provider<Log> logProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> requestInterceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {  
    return new DataClientModule_ProvideAnswerApiFactory(module, logProvider, converterProvider, requestInterceptorProvider, errorHandlerProvider, clientProvider);
  }
}
