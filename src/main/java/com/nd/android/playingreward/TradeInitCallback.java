package com.nd.android.playingreward;

import com.nd.social.trade.sdk.trade.ITradeSdkConfig;

/**
 * Gives the trade SDK the trade server of this component's settings (its service property
 * trade_url).
 */
class TradeInitCallback implements ITradeSdkConfig {
    private final RewardComponent component;

    TradeInitCallback(RewardComponent component) {
        this.component = component;
    }

    @Override
    public String getTradeUri() {
        return component.getServerUrl("trade_url");
    }
}
