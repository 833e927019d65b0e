/*
 * Merchant used for consume certificates; pay() chooses a path by the certificate's payment
 * channel. Point-type channels (POINT, GOLD, GUARDCOIN) go through getSupportPointChannel. The two
 * e-money channels first refresh pay_params via queryOrderStatus and then open the order detail
 * screen. Any other channel opens that screen directly.
 */
package com.nd.sdp.android.ndpayment.entity;

import android.content.Context;
import android.content.Intent;

import com.nd.sdp.android.ndpayment.NdPaymentManager;
import com.nd.sdp.android.ndpayment.view.PaymentOrderDetailAcvitity;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 跳转到支付有凭证的商户
 */
public class ConsumeMerchant extends BasePaymentMerchant {

    public final static String merchatId = "payConsumeCertificate";

    public ConsumeMerchant(MapScriptable<String, Object> payCert,
                           Context context) {
        super(payCert, context);
    }

    /**
     * Passes the three certificate strings as extras. In the e-money path, pay_params already
     * holds the merged status fields by this point.
     */
    private void goPaymentOrderDetail() {
        String source_component_id = (String) payCert
                .get("source_component_id");
        String pay_params = ((String) payCert.get("pay_params"));
        String order_detail = ((String) payCert.get("order_detail"));
        Intent intent = new Intent(mContext, PaymentOrderDetailAcvitity.class);
        intent.putExtra("source_component_id", source_component_id);
        intent.putExtra("order_detail", order_detail);
        intent.putExtra("pay_params", pay_params);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity, such as
        // an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void pay() {
        String paymentChannel = NdPaymentManager
                .getPaymentChannelFromPaycert(payCert);
        if ("CHANNEL_POINT".equals(paymentChannel) || "CHANNEL_GOLD".equals(paymentChannel) || "CHANNEL_GUARDCOIN".equals(paymentChannel)) {
            getSupportPointChannel(payCert);
        } else if ("CHANNEL_EMONEY".equals(paymentChannel) || "CHANNEL_EMONEY_RMB".equals(paymentChannel)) {
            queryOrderStatus(new QueryOrderStatusCallback() {
                @Override
                public void onExecute() {
                    goPaymentOrderDetail();
                }
            });
        } else {
            goPaymentOrderDetail();
        }
    }
}
