/*
 * Base for merchants that carry out a payment from a pay certificate map whose "pay_params" entry
 * is a JSON string of order data. Subclasses implement pay() and combine the helpers.
 * queryOrderStatus fetches the server status for the order, merges it into pay_params through
 * replacePayCert and then runs the callback. getSupportPointChannel checks which point channels
 * the order allows and either reports the channel as unsupported or passes the order to
 * payPointCoin. Parse and lookup errors in these helpers are caught and printed, so the flow
 * simply stops without any notification.
 */
package com.nd.sdp.android.ndpayment.entity;

import android.content.Context;

import com.nd.sdp.android.ndpayment.NdPaymentManager;
import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.sdp.android.ndpayment.http.PaymentServer;
import com.nd.sdp.android.ndpayment.http.WalletHttpCallback;
import com.nd.sdp.android.ndpayment.view.BaseActivity;
import com.nd.sdp.android.ndpayment.view.PaymentHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePaymentMerchant {


    protected Context mContext;
    /**
     * Shared, mutable certificate map; replacePayCert rewrites its pay_params entry in place, and
     * subclasses read it afterwards.
     */
    protected MapScriptable<String, Object> payCert;

    public BasePaymentMerchant(MapScriptable<String, Object> payCert,
                               Context context) {
        this.payCert = payCert;
        this.mContext = context;
    }

    public abstract void pay();

    protected void applyPayOrderNotSupport(Context context,
                                           String source_component_id) {
        // The not-supported notice receives a new map holding only source_component_id, not the
        // whole certificate.
        MapScriptable<String, Object> payInfo = new MapScriptable<String, Object>();
        payInfo.put("source_component_id", source_component_id);
        PayResultNotification.applyPayChannelNotSurpport(context, payInfo);
    }

    protected String getOrderId() {
        // Stays null when payCert is null or pay_params is missing or not valid JSON (the
        // exception is caught). It becomes an empty string when pay_params parses but has no
        // order_id.
        String orderId = null;
        if (payCert != null) {
            try {
                JSONObject payParams = new JSONObject(
                        (String) payCert.get("pay_params"));
                orderId = payParams.optString("order_id");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return orderId;
    }


    public abstract static interface QueryOrderStatusCallback {
        public void onExecute();
    }


    /**
     * On HTTP failure an exception message is shown and callback is not run, so the caller's next
     * step never happens.
     */
    protected void queryOrderStatus(final QueryOrderStatusCallback callback) {

        PaymentServer paymentServer = new PaymentServer(
                mContext, false);
        paymentServer.queryOrderStatus(getOrderId(),
                new WalletHttpCallback<QueryOrderStatusResultInfo>() {



                    @Override
                    public void onHttpSuccess(QueryOrderStatusResultInfo objJson) {
                        replacePayCert(objJson);
                        // Runs even when objJson is null; in that case replacePayCert leaves the
                        // certificate unchanged.
                        callback.onExecute();
                    }

                    @Override
                    public void onHttpFail(Exception e) {
                        BaseActivity.showExceptionMessage(mContext.getApplicationContext(), e);
                    }
                }.initDialog(paymentServer.getDialog()));
    }


    protected void replacePayCert(QueryOrderStatusResultInfo objJson) {
        if (objJson != null) {
            try {
                JSONObject oldPayCertPayParams = new JSONObject(
                        (String) payCert.get("pay_params"));
                // Overwrites nine status and order fields with the server's values and keeps any
                // other keys already in pay_params.
                oldPayCertPayParams.put("status_code", objJson.getStatus_code());
                oldPayCertPayParams.put("msg", objJson.getMsg());
                oldPayCertPayParams.put("success", objJson.isSuccess());
                oldPayCertPayParams.put("order_id", objJson.getOrder_id());
                oldPayCertPayParams.put("order_no", objJson.getOrder_no());
                oldPayCertPayParams.put("payment_channel",
                        objJson.getPayment_channel());
                oldPayCertPayParams.put("exempt", objJson.isExempt());
                oldPayCertPayParams.put("public_key", objJson.getPublic_key());
                oldPayCertPayParams
                        .put("wallet_sign", objJson.getWallet_sign());

                // Stored back as a string because every reader casts pay_params to String and
                // parses it again.
                payCert.put("pay_params", oldPayCertPayParams.toString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 获得对应的积分支付通道
     * @param payCert
     */
    protected void getSupportPointChannel(final MapScriptable<String, Object> payCert) {
        // Needs pay_params to be JSON. A parse failure is printed and no request is made.
        if (payCert != null) {
            try {
                final String source_component_id = (String) payCert.get("source_component_id");
                final String paymentChannel = NdPaymentManager.getPaymentChannelFromPaycert(payCert);
                String payParams = ((String) payCert.get("pay_params"));
                JSONObject object = new JSONObject(payParams);
                String orderId = object.optString("order_id");
                PaymentServer server = new PaymentServer(
                        mContext, false);
                server.getOrderPaymentChannels(source_component_id, orderId,
                        "", new WalletHttpCallback<PayChannelList>() {
                            @Override
                            public void onHttpFail(Exception e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onHttpSuccess(PayChannelList channelList) {
                                // A null channel list ends the flow silently.
                                if (channelList != null) {
                                    PayChannelItem[] payChannelItems1 = channelList.getPayment_channel().getCHANNEL_GOLD();
                                    PayChannelItem[] payChannelItems2 = channelList.getPayment_channel().getCHANNEL_GUARDCOIN();

                                    // For example, paymentChannel "CHANNEL_GOLD" with an empty or
                                    // null gold array gives the not-supported notice.
                                    // "CHANNEL_POINT" matches neither test, so with a non-null
                                    // list it always goes on to payPointCoin.
                                    if ((payChannelItems1 == null || payChannelItems1.length == 0) && "CHANNEL_GOLD".equals(paymentChannel)) {
                                        applyPayOrderNotSupport(mContext, source_component_id);
                                    } else if ((payChannelItems2 == null || payChannelItems2.length == 0) && "CHANNEL_GUARDCOIN".equals(paymentChannel)) {
                                        applyPayOrderNotSupport(mContext, source_component_id);
                                    } else {
                                        payPointCoin(paymentChannel, payCert);
                                    }
                                }
                            }
                        }.initDialog(server.getDialog()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 点币就是积分
     * @param pointName
     * @param payCert
     */
    protected void payPointCoin(String pointName, MapScriptable<String, Object> payCert){
        // Any exception while gathering the user id or order data is printed, and no payment
        // starts.
        if (payCert != null) {
            try {
                long uid = UCManager.getInstance().getCurrentUser().getUserInfo().getUid();
                String source_component_id = (String) payCert.get("source_component_id");
                String payParams = ((String) payCert.get("pay_params"));
                JSONObject object = new JSONObject(payParams);
                String orderId = object.optString("order_id");

                MapScriptable<String,Object> mapScriptable = new MapScriptable<>();
                mapScriptable.put("source_component_id",source_component_id);
                // The numeric uid is sent as its decimal string.
                mapScriptable.put("uid",uid+"");
                mapScriptable.put("order_id",orderId);
                // pointName is the certificate's payment channel, for example "CHANNEL_GOLD" when
                // called from getSupportPointChannel.
                mapScriptable.put("point_name",pointName);
                new PaymentHelper(mContext).payGoldCoin(mapScriptable);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
