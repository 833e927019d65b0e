package com.nd.hy.android.search.tag.service;

import com.nd.hy.android.search.tag.model.SearchTag;

import rx.Observable;

/**
 * The search-tag library's services.
 */
public class DataLayer {
    private final EleSearchTagService mEleSearchTagService;

    public DataLayer(EleSearchTagService eleSearchTagService) {
        mEleSearchTagService = eleSearchTagService;
    }

    public EleSearchTagService getEleSearchTagService() {
        return mEleSearchTagService;
    }

    public interface EleSearchTagService {
        /**
         * The tag tree of the custom type (all tags when null): a root whose children are the
         * top-level tags.
         */
        Observable<SearchTag> getSearchTags(String customType);
    }
}
