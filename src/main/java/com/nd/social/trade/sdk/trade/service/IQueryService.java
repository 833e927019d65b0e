package com.nd.social.trade.sdk.trade.service;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;

/**
 * The trade server's queries: order statistics, answered as the server's JSON text.
 */
public interface IQueryService {
    String queryStatistics(TradeConfigParam tradeConfigParam, String postParams) throws DaoException;
}
