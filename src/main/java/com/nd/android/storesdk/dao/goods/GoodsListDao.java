/*
 * Cached, paged goods-list query: the constructor fixes the offset, the limit, an optional
 * category id and an optional extra key, and getDefaultDetailDefine turns them into the request
 * URL and data source definition that the CacheDao base uses.
 */
package com.nd.android.storesdk.dao.goods;

import android.text.TextUtils;

import com.nd.android.storesdk.bean.goods.GoodsSummaryList;
import com.nd.android.storesdk.common.ToolUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.datalayer.interfaces.IDataLayer;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

public class GoodsListDao extends CacheDao<GoodsSummaryList> {
    private String mCategoryId;
    private int mLimitNum;
    private long mOffset;
    private String mExtraKey;

	public GoodsListDao(final long offset, final int limit, String categoryId, String extraKey) {
		mOffset = offset;
		mLimitNum = limit;
		mCategoryId = categoryId;
		mExtraKey = extraKey;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void bindParam(IDataLayer layer) {

	}

	@Override
	protected DataSourceDefine getDefaultDetailDefine() {
		StringBuilder builder = new StringBuilder(getResourceUri());
		builder.append("/android");
		// An empty category adds no path segment. GoodsService passes "" for that case and a
		// numeric string otherwise, so category 5 requests ${baseURL}goods/android/5.
		if (!TextUtils.isEmpty(mCategoryId)) {
			builder.append("/").append(mCategoryId);
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("offset", String.valueOf(mOffset));
		map.put("limit", String.valueOf(mLimitNum));
		map.put("count", "true");
		// Added only when non-empty, so lists requested with different extra keys get different
		// URLs.
		if (!TextUtils.isEmpty(mExtraKey))
			map.put("cacheExtraKey", mExtraKey);
		String url = ToolUtils.getUrlFormat(builder.toString(), map);
		return super
				.getDefaultDetailDefine()
				.withApi(url)
				.withExpire(864000);
	}

	@Override
	public String getResourceUri() {
		return "${baseURL}goods";
	}
}
