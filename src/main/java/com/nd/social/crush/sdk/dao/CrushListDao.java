/*
 * Queries crush lists over REST: a paged list of the user's crushes, and a check of which of the
 * given user ids are crushed. Both methods build a URL from CrushSdkConfig.BASE_URL and pass it
 * with orgId and orgType through VirtualOrgHelper.addVirtualOrg. They then call the inherited
 * RestDao get or post.
 */
package com.nd.social.crush.sdk.dao;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.crush.sdk.VirtualOrgHelper;
import com.nd.social.crush.sdk.bean.CrushItemList;
import com.nd.social.crush.sdk.bean.CrushedItemList;
import com.nd.social.crush.sdk.config.CrushSdkConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrushListDao extends RestDao<String> {

    @Override
    protected String getResourceUri() {
        return CrushSdkConfig.BASE_URL;
    }

    /**
     * 分页获取匹配列表
     *
     * @param offset 偏移
     * @param limit 数量
     * @return 结果
     * @throws DaoException
     */
    public CrushItemList getCrushItemList(int offset, int limit, long orgId, long orgType) throws DaoException {
        String url = getResourceUri() + "crushes?$count=true&$offset=${offset}&$limit=${limit}";
        url = VirtualOrgHelper.addVirtualOrg(url, orgId, orgType);
        // The map keys match the ${offset} and ${limit} placeholders, which are left as literal
        // text in the URL string above.
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("limit", limit);
        return get(url, map, CrushItemList.class);
    }

    /**
     * 获取某个用户列表是否被匹配
     *
     * @param ids 目标id列表
     * @return 被匹配列表
     * @throws DaoException
     */
    public List<Long> getCrushedList(List<Long> ids, long orgId, long orgType) throws DaoException {
        String url = getResourceUri() +  "crushes/check";
        url = VirtualOrgHelper.addVirtualOrg(url, orgId, orgType);
        JSONObject jsonObject;
        // Builds a body of the form {"ids": [...]} in list order, and an empty list sends an empty
        // array. Any exception here, including a null ids list failing on size(), is rethrown as
        // DaoException code 1000.
        try {
            jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (int i=0; i<ids.size(); i++) {
                jsonArray.put(ids.get(i));
            }
            jsonObject.put("ids", jsonArray);
        } catch (Exception e) {
            throw new DaoException(1000, null);
        }

        CrushedItemList rs = post(url, jsonObject.toString(), null, CrushedItemList.class);
        // A null response yields null rather than an empty list.
        return (null != rs) ? rs.getIds() : null;
    }
}
