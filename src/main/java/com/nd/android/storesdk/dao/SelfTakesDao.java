/*
 * Reads self-take points over REST, each call a GET below ${baseURL}selftakes. It can get one
 * point by id, a page of points by district and condition, the last point, or the notice. The
 * paged query is built with ToolUtils.getUrlFormat from an ordered map.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.bean.selftakes.SelfTakesInfo;
import com.nd.android.storesdk.bean.selftakes.SelfTakesInfoList;
import com.nd.android.storesdk.bean.selftakes.SelfTakesLastInfo;
import com.nd.android.storesdk.bean.selftakes.SelfTakesNotice;
import com.nd.android.storesdk.common.ToolUtils;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * REST access to the self-take points.
 */
public class SelfTakesDao extends RestDao<SelfTakesInfo> {

    @Override
    protected String getResourceUri() {
        return "${baseURL}selftakes";
    }

    public SelfTakesInfo getSelfTakeInfo(String id) throws DaoException {
        // The id is joined as a path segment: selftakes/{id}.
        return get(getResourceUri() + "/" + id, null, SelfTakesInfo.class);
    }

    /**
     * condition is an OData filter such as "enabled eq 1".
     */
    public SelfTakesInfoList getSelfTakeInfoList(String districtId, int offset, int limit, boolean count, String condition)
            throws DaoException {
        // A LinkedHashMap keeps the query order district_id, offset, limit, count, condition.
        // Unlike OrderListDao.listUrl, every key is put even when districtId or condition is null
        // or empty.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("district_id", districtId);
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        // The boolean is sent as the text true or false.
        map.put("count", String.valueOf(count));
        map.put("condition", condition);
        return get(ToolUtils.getUrlFormat(getResourceUri(), map), null, SelfTakesInfoList.class);
    }

    public SelfTakesLastInfo getSelfTakeLastInfo() throws DaoException {
        // GETs selftakes/last with no parameters.
        return get(getResourceUri() + "/last", null, SelfTakesLastInfo.class);
    }

    public SelfTakesNotice getSelfTakeNotice() throws DaoException {
        // GETs selftakes/notice with no parameters.
        return get(getResourceUri() + "/notice", null, SelfTakesNotice.class);
    }
}
