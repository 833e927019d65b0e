/*
 * Turns a DataClientModule into cached providers and uses them to fill a BaseManager's fields. A
 * component comes from create or Builder.build, and its constructor runs initialize once.
 * initialize first makes providers for the log, converter, request interceptor, error handler and
 * HTTP client. It then makes one provider for each of the five service APIs, each fed those shared
 * providers. inject hands a BaseManager to a members injector that pulls the five APIs and the log
 * from them.
 */
package com.nd.ele.android.exp.data.inject.component;

import com.nd.ele.android.exp.data.inject.module.DataClientModule;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideAnswerApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideClientFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideConverterFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideErrorHandlerFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideMarkApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvidePkApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvidePkGatewayApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideRequestInterceptorFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideResourceGatewayApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProviderLogFactory;
import com.nd.ele.android.exp.data.service.api.AnswerApi;
import com.nd.ele.android.exp.data.service.api.MarkApi;
import com.nd.ele.android.exp.data.service.api.PkApi;
import com.nd.ele.android.exp.data.service.api.PkGatewayApi;
import com.nd.ele.android.exp.data.service.api.ResourceApi;
import com.nd.ele.android.exp.data.service.manager.BaseManager;
import com.nd.ele.android.exp.data.service.manager.BaseManager_MembersInjector;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DaggerProDataComponent implements ProDataComponent {
  /**
   * Each field wraps its factory in a ScopedProvider, which makes the value on the first get and
   * returns that same object afterwards. Within one component every API therefore shares one log,
   * converter, interceptor, error handler and client.
   */
  private Provider<RestAdapter.Log> providerLogProvider;
  private Provider<Converter> provideConverterProvider;
  private Provider<RequestInterceptor> provideRequestInterceptorProvider;
  private Provider<ErrorHandler> provideErrorHandlerProvider;
  private Provider<Client> provideClientProvider;
  private Provider<PkApi> providePkApiProvider;
  private Provider<PkGatewayApi> providePkGatewayApiProvider;
  private Provider<ResourceApi> provideResourceGatewayApiProvider;
  private Provider<AnswerApi> provideAnswerApiProvider;
  private Provider<MarkApi> provideMarkApiProvider;
  private MembersInjector<BaseManager> baseManagerMembersInjector;

  /**
   * Only build calls this private constructor, so the builder is never null. The Boolean.FALSE
   * branch never runs, since it unboxes to false.
   */
  private DaggerProDataComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
    if(Boolean.FALSE) {System.out.println(Hack.class);}
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Same as builder().build() with no module set, so a default DataClientModule is made.
   */
  public static ProDataComponent create() {  
    return builder().build();
  }

  /**
   * Order matters: the shared providers are assigned before the API providers that take them as
   * arguments, and those before the members injector. Moving a line above its inputs would pass a
   * null provider in. No values are made here, since scoped providers wait for their first get.
   */
  private void initialize(final Builder builder) {  
    this.providerLogProvider = ScopedProvider.create(DataClientModule_ProviderLogFactory.create(builder.dataClientModule));

    this.provideConverterProvider = ScopedProvider.create(DataClientModule_ProvideConverterFactory.create(builder.dataClientModule));

    this.provideRequestInterceptorProvider = ScopedProvider.create(DataClientModule_ProvideRequestInterceptorFactory.create(builder.dataClientModule));

    this.provideErrorHandlerProvider = ScopedProvider.create(DataClientModule_ProvideErrorHandlerFactory.create(builder.dataClientModule));

    this.provideClientProvider = ScopedProvider.create(DataClientModule_ProvideClientFactory.create(builder.dataClientModule));

    // The API factories read ExpDataConfig only when first asked for a value, so setInstance must
    // have run before the first inject, not before this line.
    this.providePkApiProvider = ScopedProvider.create(DataClientModule_ProvidePkApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.providePkGatewayApiProvider = ScopedProvider.create(DataClientModule_ProvidePkGatewayApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.provideResourceGatewayApiProvider = ScopedProvider.create(DataClientModule_ProvideResourceGatewayApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.provideAnswerApiProvider = ScopedProvider.create(DataClientModule_ProvideAnswerApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.provideMarkApiProvider = ScopedProvider.create(DataClientModule_ProvideMarkApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    // The injector gets the log provider as well as the five APIs, so BaseManager receives the
    // same Log object the REST adapters use.
    this.baseManagerMembersInjector = BaseManager_MembersInjector.create(providePkApiProvider, providePkGatewayApiProvider, provideResourceGatewayApiProvider, provideAnswerApiProvider, provideMarkApiProvider, providerLogProvider);

  }

  /**
   * Sets the given manager's fields from the cached providers, so every manager injected by one
   * component shares the same API objects.
   */
  @Override
  public void inject(BaseManager baseManager) {  
    baseManagerMembersInjector.injectMembers(baseManager);
  }

  public static final class Builder {
    private DataClientModule dataClientModule;
  
    private Builder() {  
      if(Boolean.FALSE) {System.out.println(Hack.class);}
    }
  
    /**
     * An unset module is replaced by a new default one, so the factories never receive a null
     * module.
     */
    public ProDataComponent build() {  
      if (dataClientModule == null) {
      this.dataClientModule = new DataClientModule();
    }
      return new DaggerProDataComponent(this);
    }
  
    
    /**
     * Rejects null at once with a NullPointerException naming the argument, instead of letting
     * build quietly fall back to the default module.
     */
    public Builder dataClientModule(DataClientModule dataClientModule) {  
      if (dataClientModule == null) {
        throw new NullPointerException("dataClientModule");
      }
      this.dataClientModule = dataClientModule;
      return this;
    }
  }
}
