/*
 * Binds a parent id, a load-child flag and an extra key at construction, and points the
 * framework's detail source at the categories URL built from them.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.bean.goods.CategoryInfoList;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

/**
 * The child categories of a category, kept.
 */
public class CategoryCacheDao extends CacheDao<CategoryInfoList> {
    private final long mParentId;
    private final boolean mLoadChild;
    private final String mExtraKey;

    public CategoryCacheDao(long parentId, boolean isLoadChild, String extraKey) {
        mParentId = parentId;
        mLoadChild = isLoadChild;
        mExtraKey = extraKey;
    }

    /**
     * Plain concatenation with no encoding: (0, true) gives
     * ${baseURL}categories?parent_id=0&load_child=true.
     */
    static String listUrl(long parentId, boolean isLoadChild) {
        return "${baseURL}categories?parent_id=" + parentId + "&load_child=" + isLoadChild;
    }

    @Override
    protected String getResourceUri() {
        return "${baseURL}categories";
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // The extra key is appended unencoded, so the same parent and flag with different keys
        // give different URLs, and a null key appends cacheExtraKey=null.
        return super.getDefaultDetailDefine().withApi(listUrl(mParentId, mLoadChild) + "&cacheExtraKey=" + mExtraKey);
    }
}
