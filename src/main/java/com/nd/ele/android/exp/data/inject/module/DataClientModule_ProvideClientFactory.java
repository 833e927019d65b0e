/*
 * Dagger factory for the HTTP Client. Each get() calls DataClientModule.provideClient again and
 * rejects a null result with a NullPointerException.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.sdp.imapp.fix.Hack;

import dagger.internal.Factory;

import retrofit.client.Client;

public final class DataClientModule_ProvideClientFactory implements Factory<Client> {
  private final DataClientModule module;

  public DataClientModule_ProvideClientFactory(DataClientModule module) {  
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public Client get() {  
    // Nothing is cached here; any sharing depends on the module or the component's scope.
    Client provided = module.provideClient();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Client> create(DataClientModule module) {  
    return new DataClientModule_ProvideClientFactory(module);
  }
}
