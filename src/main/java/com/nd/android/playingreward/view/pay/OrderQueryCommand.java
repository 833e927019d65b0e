/*
 * Request command that fetches an order's current info from the trade SDK;
 * RewardPayManager.queryPayResult posts it with a PayQueryCallback, once per polling round.
 */
package com.nd.android.playingreward.view.pay;

import android.content.Context;

import com.nd.android.playingreward.command.RewardRequestCommand;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.TradeSdkManager;
import com.nd.social.trade.sdk.trade.bean.OrderInfo;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;

class OrderQueryCommand extends RewardRequestCommand {
    final RewardPayManager payManager;

    OrderQueryCommand(RewardPayManager payManager,Context context) {
        super(context);
        this.payManager = payManager;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Object doExecute() throws DaoException {
        return queryOrderInfo();
    }

    /**
     * Reads payManager.orderId when the command runs, not when it is built, so it uses the id that
     * handleOrderResult stored from the created order's info.
     */
    public OrderInfo queryOrderInfo() throws DaoException {
        return TradeSdkManager.getInstance().getTradeService().getOrderInfo(new TradeConfigParam(
                "award"), payManager.orderId);
    }
}
