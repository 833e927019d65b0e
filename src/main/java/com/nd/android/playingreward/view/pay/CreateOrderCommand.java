/*
 * Request command that creates a reward order through the trade SDK; RewardPayManager.startPay
 * posts it with a CreateOrderCallback, which receives the OrderPostResult this command returns.
 */
package com.nd.android.playingreward.view.pay;

import android.content.Context;

import com.nd.android.playingreward.command.RewardRequestCommand;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.TradeSdkManager;
import com.nd.social.trade.sdk.trade.bean.OrderInfo;
import com.nd.social.trade.sdk.trade.bean.OrderPostResult;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;

class CreateOrderCommand extends RewardRequestCommand {
    final RewardPayManager payManager;
    final OrderInfo orderInfo;

    CreateOrderCommand(RewardPayManager payManager, Context context, OrderInfo orderInfo) {
        super(context);
        this.payManager = payManager;
        this.orderInfo = orderInfo;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Delegates to createOrder2; a DaoException thrown by the trade service is not caught here and
     * propagates out.
     */
    @Override
    public Object doExecute() throws DaoException {
        return createOrder2();
    }

    /**
     * Sends the stored orderInfo under the "award" trade configuration; orderInfo is passed on as
     * given, with no null check here.
     */
    public OrderPostResult createOrder2() throws DaoException {
        return TradeSdkManager.getInstance().getTradeService().createOrder(new TradeConfigParam(
                "award"), orderInfo);
    }
}
