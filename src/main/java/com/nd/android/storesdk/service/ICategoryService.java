/*
 * Declares category reads: one category by id, and the children of a parent, either fetched
 * directly or through a DAO.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.goods.CategoryInfo;
import com.nd.android.storesdk.bean.goods.CategoryInfoList;
import com.nd.android.storesdk.dao.CategoryCacheDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Goods categories.
 */
public interface ICategoryService {
    CategoryInfo getCategoryDetail(long categoryId) throws DaoException;

    /**
     * isLoadChild is passed along with the parent id to choose whether children are loaded.
     */
    CategoryInfoList getCategoryList(long parentId, boolean isLoadChild) throws DaoException;

    /**
     * Returns a DAO instead of data and declares no DaoException.
     */
    CategoryCacheDao getCategoryListDao(long parentId, boolean isLoadChild, String extraParam);
}
