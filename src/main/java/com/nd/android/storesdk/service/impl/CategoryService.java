/*
 * Category lookups: detail and list calls go to one CategoryDao made in the constructor, while
 * cached lists come from a new CategoryCacheDao built on each call.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.goods.CategoryInfo;
import com.nd.android.storesdk.bean.goods.CategoryInfoList;
import com.nd.android.storesdk.dao.CategoryCacheDao;
import com.nd.android.storesdk.dao.CategoryDao;
import com.nd.android.storesdk.service.ICategoryService;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;

public class CategoryService implements ICategoryService {
    /**
     * Created once and reused for every direct request.
     */
    private CategoryDao mCategoryDao;

    public CategoryService() {
        mCategoryDao = new CategoryDao();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    @Override
    public CategoryInfo getCategoryDetail(long categoryId) throws DaoException {
        return mCategoryDao.getCategoryDetail(categoryId);
    }

    @Override
    public CategoryInfoList getCategoryList(long parentId, boolean isLoadChild) throws DaoException {
        return mCategoryDao.getCategoryList(parentId,isLoadChild);
    }

    @Override
    public CategoryCacheDao getCategoryListDao(long parentId, boolean isLoadChild, String extraParam) {
        // Each call returns a separate CategoryCacheDao that holds the given parentId, isLoadChild
        // and extraParam.
        return new CategoryCacheDao(parentId,isLoadChild,extraParam);
    }
}
