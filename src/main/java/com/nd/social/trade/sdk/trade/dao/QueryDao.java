/*
 * Sends a batch order-statistics request for one business type and returns the server's reply as
 * an unparsed String. The URL is built the same way as in the other trade DAOs: the TRADE_BASE_URL
 * base, then the biz type, then a fixed path.
 */
package com.nd.social.trade.sdk.trade.dao;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.TradeConfig;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;

public class QueryDao extends RestDao<String> {

    public QueryDao() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private StringBuilder getResourceUri(TradeConfigParam tradeConfigParam) {
        return new StringBuilder(getResourceUri()).append(tradeConfigParam.getBizType());
    }

    /**
     * 查询订单统计
     *
     * @param tradeConfigParam config参数
     * @param postParams        参数
     * @return  数据 String 待解析
     * @throws DaoException
     */
    public String queryStatistics(TradeConfigParam tradeConfigParam, String postParams) throws DaoException {
        // postParams is sent unchanged as the POST body, and String.class keeps the response as
        // raw text for the caller to parse.
        return post(getResourceUri(tradeConfigParam).append("/orders/batch/statistics").toString(), postParams, null, String.class);
    }

    @Override
    protected String getResourceUri() {
        return TradeConfig.TRADE_BASE_URL;
    }
}
