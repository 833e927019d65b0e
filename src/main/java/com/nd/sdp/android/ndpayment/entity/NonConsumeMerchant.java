/*
 * Merchant used for pay certificates; pay() dispatches the same way as ConsumeMerchant but ends in
 * payCertFicate. For Alipay and WeChat, payCertFicate checks PaySwitchHelper and either reports
 * the channel as unsupported or copies order_id and payment_channel to the top of the certificate
 * and calls NdPaymentManager.payWithNewVoucher. Every other channel, null included, is handed to
 * PayChannelReghelper.dealPayComponentRegToPaymentCom.
 */
package com.nd.sdp.android.ndpayment.entity;

import android.content.Context;

import com.nd.sdp.android.ndpayment.NdPaymentManager;
import com.nd.sdp.android.ndpayment.PayChannelReghelper;
import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.sdp.android.ndpayment.PaySwitchHelper;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONObject;

/**
 * 跳转到支付有凭证的商户
 */
public class NonConsumeMerchant extends BasePaymentMerchant {

    public final static String merchatId = "payCertificate";

    public NonConsumeMerchant(MapScriptable<String, Object> payCert,
                              Context context) {
        super(payCert, context);
    }

    /**
     * Exceptions, for example pay_params that is not JSON, are only printed; no unsupported notice
     * is sent in that case.
     */
    private void payCertFicate(String channel) {
        try {
            if (channel != null) {
                if ("CHANNEL_ALIPAY".equals(channel)) {
                    if (!PaySwitchHelper.isAlipay()) {//如果不支持支付宝，则通知业务第三方不支持
                        // Unlike applyPayOrderNotSupport in the base class, this passes the full
                        // certificate map.
                        PayResultNotification.applyPayChannelNotSurpport(
                                mContext, payCert);
                        return;
                    }
                } else if ("CHANNEL_WECHAT".equals(channel)) {
                    if (!PaySwitchHelper.isWechatpay()) {//如果不支持微信，则通知业务第三方不支持
                        PayResultNotification.applyPayChannelNotSurpport(
                                mContext, payCert);
                        return;
                    }
                }

                if ("CHANNEL_ALIPAY".equals(channel) && PaySwitchHelper.isAlipay()) {
                    JSONObject pay_params = new JSONObject((String) payCert
                            .get("pay_params"));
                    // For example, pay_params {"order_id":"A1","payment_channel":"CHANNEL_ALIPAY"}
                    // adds order_id "A1" and payment_channel "CHANNEL_ALIPAY" beside pay_params.
                    // opt returns null for a missing key.
                    payCert.put("order_id", pay_params.opt("order_id"));
                    payCert.put("payment_channel",
                            pay_params.opt("payment_channel"));
                    NdPaymentManager.payWithNewVoucher(mContext, payCert);
                } else if ("CHANNEL_WECHAT".equals(channel) && PaySwitchHelper.isWechatpay()) {
                    JSONObject pay_params = new JSONObject((String) payCert
                            .get("pay_params"));
                    payCert.put("order_id", pay_params.opt("order_id"));
                    payCert.put("payment_channel",
                            pay_params.opt("payment_channel"));
                    NdPaymentManager.payWithNewVoucher(mContext, payCert);
                } else {
                    // Reached for channels other than Alipay and WeChat.
                    PayChannelReghelper.dealPayComponentRegToPaymentCom(mContext, channel,
                            payCert);
                }
            } else {
                PayChannelReghelper.dealPayComponentRegToPaymentCom(mContext, channel,
                        payCert);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void pay() {
        final String channel = NdPaymentManager
                .getPaymentChannelFromPaycert(payCert);
        // A null channel fails every equals test and ends up in payCertFicate, which routes it to
        // PayChannelReghelper.
        if (channel != null && ("CHANNEL_POINT".equals(channel) || "CHANNEL_GOLD".equals(channel) || "CHANNEL_GUARDCOIN".equals(channel))) {
            getSupportPointChannel(payCert);
        } else if ("CHANNEL_EMONEY".equals(channel) || "CHANNEL_EMONEY_RMB".equals(channel)) {//电子钱包，需要查询订单状态，并更新本地的凭证
            queryOrderStatus(new QueryOrderStatusCallback() {
                @Override
                public void onExecute() {
                    payCertFicate(channel);
                }
            });
        } else {
            payCertFicate(channel);
        }
    }
}
