/*
 * Supplies Retrofit's RestAdapter.Log to Dagger from DataClientModule.providerLog(), calling that
 * method on every get() and storing no result.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.sdp.imapp.fix.Hack;

import dagger.internal.Factory;

import retrofit.RestAdapter.Log;

public final class DataClientModule_ProviderLogFactory implements Factory<Log> {
  private final DataClientModule module;

  public DataClientModule_ProviderLogFactory(DataClientModule module) {  
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public Log get() {  
    Log provided = module.providerLog();
    // The module may not return null here. If it does, get() throws NullPointerException with the
    // message below.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Log> create(DataClientModule module) {  
    return new DataClientModule_ProviderLogFactory(module);
  }
}
