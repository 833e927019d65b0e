/*
 * Gives the trade SDK one shared entry point. A lazily created singleton hands out the query and
 * trade services through their own getInstance calls, and init writes the configured trade address
 * into the static TradeConfig.TRADE_BASE_URL.
 */
package com.nd.social.trade.sdk.trade;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.social.trade.sdk.trade.service.IQueryService;
import com.nd.social.trade.sdk.trade.service.ITradeService;
import com.nd.social.trade.sdk.trade.service.impl.QueryService;
import com.nd.social.trade.sdk.trade.service.impl.TradeService;

/**
 * 交易SDK管理器
 *
 */
public class TradeSdkManager {

    public TradeSdkManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static TradeSdkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public IQueryService getQueryService() {
        return QueryService.getInstance();
    }

    public ITradeService getTradeService() {
        return TradeService.getInstance();
    }

    public TradeSdkManager init(ITradeSdkConfig config) {
        if(config != null) {
            // The URI gets "/v0.1/" appended, so "api" becomes "api/v0.1/". A null config leaves
            // the earlier base URL as it was.
            TradeConfig.TRADE_BASE_URL = config.getTradeUri() + "/v0.1/";
        }
        return this;
    }

    /**
     * The holder class is loaded on the first getInstance call, so class initialisation creates
     * INSTANCE once and lazily, with no explicit locking.
     */
    private static class SingletonHolder {
        public static final TradeSdkManager INSTANCE = new TradeSdkManager();

        private SingletonHolder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

}
