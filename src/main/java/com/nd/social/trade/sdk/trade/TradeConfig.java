package com.nd.social.trade.sdk.trade;

/**
 * The trade SDK's settings: the base URL of the trade server, "<trade uri>/v0.1/", set by
 * TradeSdkManager.init.
 */
public class TradeConfig {
    public static String TRADE_BASE_URL;
}
