/*
 * Reads one category by id or a parent's categories, each with one GET parsed into the given
 * class.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.bean.goods.CategoryInfo;
import com.nd.android.storesdk.bean.goods.CategoryInfoList;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * REST access to the goods categories.
 */
public class CategoryDao extends RestDao<CategoryInfo> {

    @Override
    protected String getResourceUri() {
        return "${baseURL}categories";
    }

    public CategoryInfo getCategoryDetail(long categoryId) throws DaoException {
        return get(getResourceUri() + "/" + categoryId, null, CategoryInfo.class);
    }

    public CategoryInfoList getCategoryList(long parentId, boolean isLoadChild) throws DaoException {
        // Reuses CategoryCacheDao.listUrl, so the URL matches the cached one except that it has no
        // cacheExtraKey.
        return get(CategoryCacheDao.listUrl(parentId, isLoadChild), null, CategoryInfoList.class);
    }
}
