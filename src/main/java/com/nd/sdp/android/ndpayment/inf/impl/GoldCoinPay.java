/*
 * Point payment in two server calls. queryDynamicKey fetches a key, which WalletHttpCallback
 * decrypts before onHttpSuccess runs, and payPointOrder then submits a PointRequestParam built
 * with that key. A failure at either stage, or a result whose isResult is false, is reported as a
 * pay failure; only a true result reports success. One PaymentServer, created in the constructor,
 * serves both calls, and both callbacks attach its dialog.
 */
package com.nd.sdp.android.ndpayment.inf.impl;

import android.content.Context;

import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.sdp.android.ndpayment.entity.GetDynamicKeyResultInfo;
import com.nd.sdp.android.ndpayment.entity.PointPayResultInfo;
import com.nd.sdp.android.ndpayment.entity.PointRequestParam;
import com.nd.sdp.android.ndpayment.http.PaymentServer;
import com.nd.sdp.android.ndpayment.http.WalletHttpCallback;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class GoldCoinPay extends BasePayCoin {
    private Context mContext = null;
    private PaymentServer payServer = null;

    public GoldCoinPay(Context con) {
        this.mContext = con;
        this.payServer = new PaymentServer(this.mContext, false);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void payCert(MapScriptable<String, Object> params) {
        // All four values are cast to String from the cert; a missing key becomes null and is
        // passed on unchecked.
        final String uid = (String) params.get("uid");
        final String order_id = (String) params.get("order_id");
        final String sourceComId = (String) params.get("source_component_id");
        final String point_name = (String) params.get("point_name");
        // Set before the first request so the static component id is in place when either callback
        // reports a result.
        PayResultNotification.mSourceComId = sourceComId;
        this.payServer.queryDynamicKey(new WalletHttpCallback<GetDynamicKeyResultInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            public void onHttpSuccess(GetDynamicKeyResultInfo data) {
                String key = data.getKey();
                PointRequestParam paramPoint = new PointRequestParam(uid, point_name, order_id);
                // The key passed here has already been decrypted by WalletHttpCallback.onSuccess.
                paramPoint.getSign(key);
                GoldCoinPay.this.payServer.payPointOrder(paramPoint, new WalletHttpCallback<PointPayResultInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    public void onHttpSuccess(PointPayResultInfo dataPoint) {
                        if (dataPoint.isResult()) {
                            PayResultNotification.onPaySuccess(GoldCoinPay.this.mContext);
                        } else {
                            PayResultNotification.onPayFail(GoldCoinPay.this.mContext);
                        }
                    }

                    public void onHttpFail(Exception e) {
                        PayResultNotification.onPayFail(GoldCoinPay.this.mContext);
                    }
                }.initDialog(GoldCoinPay.this.payServer.getDialog()));
            }

            public void onHttpFail(Exception e) {
                PayResultNotification.onPayFail(GoldCoinPay.this.mContext);
            }
        }.initDialog(this.payServer.getDialog()));
    }
}
