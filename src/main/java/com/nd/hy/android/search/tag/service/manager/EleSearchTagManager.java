/*
 * Implements the tag service by building a retrofit ClientApi once, in the constructor.
 * DataClientModule supplies its logger, converter, request interceptor, error handler and client,
 * and each getSearchTags call is forwarded to that ClientApi.
 */
package com.nd.hy.android.search.tag.service.manager;

import com.nd.hy.android.search.tag.inject.module.DataClientModule;
import com.nd.hy.android.search.tag.model.SearchTag;
import com.nd.hy.android.search.tag.service.DataLayer;
import com.nd.hy.android.search.tag.service.api.ClientApi;

import rx.Observable;

/**
 * The tag service over retrofit: its ClientApi is built by DataClientModule.
 */
public class EleSearchTagManager implements DataLayer.EleSearchTagService {
    private final ClientApi mClientApi;

    public EleSearchTagManager() {
        DataClientModule module = new DataClientModule();
        mClientApi = module.provideClientApi(module.providerLog(), module.provideConverter(),
                module.provideRequestInterceptor(), module.provideErrorHandler(), module.provideClient());
    }

    @Override
    public Observable<SearchTag> getSearchTags(String customType) {
        // The Observable is returned as is, so the request starts only when a caller subscribes to
        // it.
        return mClientApi.getSearchTags(customType);
    }
}
