/*
 * Goods browsing built on GoodsDao and GoodsListDao: direct queries share one GoodsDao, and list
 * DAOs are created on each call. Most methods here only fix the filter, tag and order arguments
 * that GoodsDao turns into query parameters.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.goods.GoodsAdditionList;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryList;
import com.nd.android.storesdk.dao.goods.GoodsDao;
import com.nd.android.storesdk.dao.goods.GoodsListDao;
import com.nd.android.storesdk.service.IGoodsService;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class GoodsService implements IGoodsService {
    private GoodsDao mGoodsDao;

    public GoodsService() {
        mGoodsDao = new GoodsDao();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    @Override
    public GoodsAdditionList getGoodsAdditionList(List<String> goodsIds) throws DaoException {
        return mGoodsDao.getGoodsAdditionList(goodsIds);
    }

    @Override
    public GoodsDetailInfo getGoodsDetail(String goodsId) throws DaoException {
        return mGoodsDao.getGoodsDetail(goodsId);
    }

    @Override
    public GoodsListDao getGoodsListByCategoryDao(long categoryId, long offset, int limit, String extraParam) {
        // String.valueOf never yields an empty string, so the category segment is always added;
        // category 0, for example, requests .../android/0.
        return new GoodsListDao(offset,limit,String.valueOf(categoryId),extraParam);
    }

    @Override
    public GoodsListDao getGoodsListDao(long offset, int limit, String extraParam) {
        // The empty category makes GoodsListDao request .../android with no category segment.
        return new GoodsListDao(offset,limit,"",extraParam);
    }

    @Override
    public GoodsSummaryList getGoodsSummaryList(long offset, int limit) throws DaoException {
        // Passes an empty filter; on this path GoodsDao always adds orderby=hot.
        return mGoodsDao.getGoodsSummaryList(offset,limit,"");
    }

    @Override
    public GoodsSummaryList getGoodsSummaryListBySearch(long tagId, long offset, int limit, String keyword, String sortBy) throws DaoException {
        // Builds the filter by plain concatenation: the keyword "tea" gives "name like tea", and a
        // null keyword becomes "name like null".
        String filter = "name like " + keyword;
        return mGoodsDao.getGoodsSummaryListByTag(String.valueOf(tagId),offset,limit,filter,sortBy);
    }

    @Override
    public GoodsSummaryList getGoodsSummaryListByTag(long tagId, long offset, int limit) throws DaoException {
        // An empty orderType makes GoodsDao leave orderby out, unlike getGoodsSummaryList, which
        // always sends hot.
        return mGoodsDao.getGoodsSummaryListByTag(String.valueOf(tagId),offset,limit,"","");
    }
}
