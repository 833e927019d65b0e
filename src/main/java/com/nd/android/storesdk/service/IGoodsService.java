/*
 * Declares goods reads. Extra data for a list of ids, one detail and plain pages can be fetched
 * directly. Pages by tag or by search can also be fetched directly. Pages overall or by category
 * come as DAOs.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.goods.GoodsAdditionList;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryList;
import com.nd.android.storesdk.dao.goods.GoodsListDao;
import com.nd.smartcan.frame.exception.DaoException;
import java.util.List;

/**
 * Goods lists, details and search.
 */
public interface IGoodsService {
    GoodsAdditionList getGoodsAdditionList(List<String> goodsIds) throws DaoException;

    GoodsDetailInfo getGoodsDetail(String goodsId) throws DaoException;

    /**
     * This and getGoodsListDao return DAOs instead of data and declare no DaoException.
     */
    GoodsListDao getGoodsListByCategoryDao(long categoryId, long offset, int limit, String extraParam);

    GoodsListDao getGoodsListDao(long offset, int limit, String extraParam);

    GoodsSummaryList getGoodsSummaryList(long offset, int limit) throws DaoException;

    /**
     * Search is scoped by a tag id and takes a keyword and a sort key besides the paging.
     */
    GoodsSummaryList getGoodsSummaryListBySearch(long tagId, long offset, int limit, String keyword, String sortBy) throws DaoException;

    GoodsSummaryList getGoodsSummaryListByTag(long tagId, long offset, int limit) throws DaoException;
}
