/*
 * Wraps the crush REST endpoints under CrushSdkConfig.BASE_URL: cancelling or creating a crush on
 * another user, reading whether the current user has set one, and reading the rules. Each method
 * builds a URL from getResourceUri and hands it to the inherited RestDao get, post or delete
 * helper, along with the bean class that the response maps to.
 */
package com.nd.social.crush.sdk.dao;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.crush.sdk.VirtualOrgHelper;
import com.nd.social.crush.sdk.bean.CrushInfo;
import com.nd.social.crush.sdk.bean.CrushResult;
import com.nd.social.crush.sdk.bean.CrushRule;
import com.nd.social.crush.sdk.bean.UnCrushResult;
import com.nd.social.crush.sdk.config.CrushSdkConfig;

public class CrushDao extends RestDao<String> {

    @Override
    protected String getResourceUri() {
        return CrushSdkConfig.BASE_URL;
    }

    /**
     * 取消匹配。
     *
     * @param otherId 用户id
     * @return 结果
     * @throws DaoException
     */
    public UnCrushResult cancelCrush(long otherId, long orgId, long orgType) throws DaoException {
        // The same crushes/{otherId} path serves both cancel and create, and only the verb
        // differs: delete here, post in doCrush. In both, orgId and orgType go through
        // VirtualOrgHelper.addVirtualOrg before the call.
        String url = VirtualOrgHelper.addVirtualOrg(getResourceUri() + "crushes/" + otherId, orgId, orgType);
        return delete(url, null, UnCrushResult.class);
    }

    /**
     * 我也心动。
     *
     * @param otherId 用户id
     * @return 结果
     * @throws DaoException
     */
    public CrushResult doCrush(long otherId, long orgId, long orgType) throws DaoException {
        String url = VirtualOrgHelper.addVirtualOrg(getResourceUri() + "crushes/" + otherId, orgId, orgType);
        return post(url, null, null, CrushResult.class);
    }

    /**
     * 我是否设置了心动的对象
     *
     * @return 结果
     * @throws DaoException
     */
    public CrushInfo getCrushInfo() throws DaoException {
        String url = getResourceUri() + "crushes/info";
        return get(url, null, CrushInfo.class);
    }

    /**
     * 获取规则
     *
     * @return 结果
     * @throws DaoException
     */
    public CrushRule getCrushRule() throws DaoException {
        String url = getResourceUri() + "rules";
        return get(url, null, CrushRule.class);
    }
}
