/*
 * Dagger MembersInjector for BaseManager. It holds one Provider per injected field, and
 * injectMembers copies each provider's value into the matching package-private field of the given
 * instance. create builds an injector from six providers, given in the same order as the
 * constructor takes them. The fields must stay non-private, because they are assigned directly
 * here rather than through setters.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.service.api.AnswerApi;
import com.nd.ele.android.exp.data.service.api.MarkApi;
import com.nd.ele.android.exp.data.service.api.PkApi;
import com.nd.ele.android.exp.data.service.api.PkGatewayApi;
import com.nd.ele.android.exp.data.service.api.ResourceApi;
import com.nd.sdp.imapp.fix.Hack;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class BaseManager_MembersInjector implements MembersInjector<BaseManager>{
  /**
   * Whether get() returns a new or a shared instance depends on each provider's binding, not on
   * this class.
   */
  private final Provider<PkApi> mPkApiProvider;
  private final Provider<PkGatewayApi> mPkGatewayApiProvider;
  private final Provider<ResourceApi> mResourceApiProvider;
  private final Provider<AnswerApi> mAnswerApiProvider;
  private final Provider<MarkApi> mMarkApiProvider;
  private final Provider<RestAdapter.Log> mLogProvider;

  /**
   * The asserts check for null only when assertions are enabled; otherwise a null provider is
   * stored and fails later, when injectMembers calls get() on it.
   */
  public BaseManager_MembersInjector(Provider<PkApi> mPkApiProvider, Provider<PkGatewayApi> mPkGatewayApiProvider, Provider<ResourceApi> mResourceApiProvider, Provider<AnswerApi> mAnswerApiProvider, Provider<MarkApi> mMarkApiProvider, Provider<RestAdapter.Log> mLogProvider) {  
    assert mPkApiProvider != null;
    this.mPkApiProvider = mPkApiProvider;
    assert mPkGatewayApiProvider != null;
    this.mPkGatewayApiProvider = mPkGatewayApiProvider;
    assert mResourceApiProvider != null;
    this.mResourceApiProvider = mResourceApiProvider;
    assert mAnswerApiProvider != null;
    this.mAnswerApiProvider = mAnswerApiProvider;
    assert mMarkApiProvider != null;
    this.mMarkApiProvider = mMarkApiProvider;
    assert mLogProvider != null;
    this.mLogProvider = mLogProvider;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static MembersInjector<BaseManager> create(Provider<PkApi> mPkApiProvider, Provider<PkGatewayApi> mPkGatewayApiProvider, Provider<ResourceApi> mResourceApiProvider, Provider<AnswerApi> mAnswerApiProvider, Provider<MarkApi> mMarkApiProvider, Provider<RestAdapter.Log> mLogProvider) {  
      return new BaseManager_MembersInjector(mPkApiProvider, mPkGatewayApiProvider, mResourceApiProvider, mAnswerApiProvider, mMarkApiProvider, mLogProvider);
  }

  @Override
  public void injectMembers(BaseManager instance) {  
    // A null target is rejected with a message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written one at a time in this order, so if a provider throws, the fields already
    // written stay set and the later ones stay unset.
    instance.mPkApi = this.mPkApiProvider.get();
    instance.mPkGatewayApi = this.mPkGatewayApiProvider.get();
    instance.mResourceApi = this.mResourceApiProvider.get();
    instance.mAnswerApi = this.mAnswerApiProvider.get();
    instance.mMarkApi = this.mMarkApiProvider.get();
    instance.mLog = this.mLogProvider.get();
  }

}
