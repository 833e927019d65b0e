package com.nd.social.trade.sdk.trade;

/**
 * What the trade SDK is initialised with: the trade server's address.
 */
public interface ITradeSdkConfig {
    String getTradeUri();
}
