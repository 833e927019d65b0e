/*
 * Supplies Retrofit's ErrorHandler to Dagger. Each get() asks
 * DataClientModule.provideErrorHandler() afresh, so this factory keeps no instance of its own and
 * returns whatever the module gives.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.sdp.imapp.fix.Hack;

import dagger.internal.Factory;

import retrofit.ErrorHandler;

public final class DataClientModule_ProvideErrorHandlerFactory implements Factory<ErrorHandler> {
  private final DataClientModule module;

  public DataClientModule_ProvideErrorHandlerFactory(DataClientModule module) {  
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public ErrorHandler get() {  
    ErrorHandler provided = module.provideErrorHandler();
    // A null from the module is refused at once, so no class injected with this binding ever holds
    // a null handler.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ErrorHandler> create(DataClientModule module) {  
    return new DataClientModule_ProvideErrorHandlerFactory(module);
  }
}
