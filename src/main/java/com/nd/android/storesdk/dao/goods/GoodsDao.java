package com.nd.android.storesdk.dao.goods;

import android.text.TextUtils;

import com.nd.android.storesdk.bean.goods.GoodsAdditionList;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryList;
import com.nd.android.storesdk.common.ToolUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * REST access to the goods resource. Every request path starts from getResourceUri().
 */
public class GoodsDao extends RestDao<GoodsSummaryInfo>{

	public GoodsDao() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected String getResourceUri() {
		
		// The ${baseURL} placeholder is returned as-is; all paths below are appended to it.
		return "${baseURL}goods";
	}
	

	/**
	 * Get goods summary list info
	 * @param offset start offset
	 * @param limit list max size
	 * @param filter filter
	 * @return GoodsSummaryList
	 * @throws DaoException
	 */
	public GoodsSummaryList getGoodsSummaryList(long offset, int limit, String filter)
			throws DaoException {
		
		// The count flag is always "true" and the sort is always "hot". Offset and limit go out
		// unchecked.
		Map<String, String> map = new HashMap<String, String>();
		map.put("offset", String.valueOf(offset));
		map.put("limit", String.valueOf(limit));
		map.put("count", "true");
		map.put("filter", filter);
		map.put("orderby", "hot");

		StringBuilder builder = new StringBuilder(getResourceUri());
		builder.append("/android?").append(ToolUtils.getParamString(map));
		return get(builder.toString(), null, GoodsSummaryList.class);
	}
	/**
	 * Get goods detail information
	 * @param goodsId goods id
	 * @return GoodsDetailInfo
	 * @throws DaoException
	 */
	public GoodsDetailInfo getGoodsDetail(String goodsId) throws DaoException {
		StringBuilder builder = new StringBuilder(getResourceUri());
		// goodsId goes into the path unencoded; a null id yields ".../goods/null".
		builder.append("/").append(goodsId);
		return get(builder.toString(), null, GoodsDetailInfo.class);
	}
	
	/**
	 * Get goods addition list
	 * @param goodsIds all goodsIds
	 * @return GoodsAdditionList
	 * @throws DaoException
	 */
	public GoodsAdditionList getGoodsAdditionList(List<String> goodsIds) throws DaoException {
		
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/").append("addition");
        
        // If serialization fails, the trace is printed and the POST is still sent, with an empty
        // body.
        String jsonStr = "";
		try {
			jsonStr = JsonUtils.list2jsonStr(goodsIds);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return post(builder.toString(), jsonStr, null, GoodsAdditionList.class);
	}
	
	/**
	 * Get goods summary list info by tag
	 * @param tagId tag id
	 * @param offset start offset
	 * @param limit list max size
	 * @param filter filter type
	 * @param orderType order type, omitted when empty
	 * @return GoodsSummaryList
	 * @throws DaoException
	 */
	public GoodsSummaryList getGoodsSummaryListByTag(String tagId, long offset, 
			int limit, String filter, String orderType)
			throws DaoException {
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("offset", String.valueOf(offset));
		map.put("limit", String.valueOf(limit));
		map.put("count", "true");
		map.put("filter", filter);
		// The orderby parameter is sent only when orderType is non-empty; unlike
		// getGoodsSummaryList, there is no "hot" default.
		if (!TextUtils.isEmpty(orderType))
			map.put("orderby", orderType);

		StringBuilder builder = new StringBuilder(getResourceUri());
		// Example: tagId "12" gives "${baseURL}goods/android/tag/12?" followed by the query
		// string.
		builder.append("/android/tag/").append(tagId);
		builder.append("?").append(ToolUtils.getParamString(map));
		return get(builder.toString(), null, GoodsSummaryList.class);
	}
}
