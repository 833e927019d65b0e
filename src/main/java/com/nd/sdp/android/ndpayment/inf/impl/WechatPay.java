/*
 * Cash payment that first checks whether one specific package is installed. If it is, the same
 * voucher flow as Alipay follows. If not, it posts ClosePaymentEvent, finishes the hosting
 * activity and reports failure with a reason code.
 */
package com.nd.sdp.android.ndpayment.inf.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.sdp.android.ndpayment.entity.ClosePaymentEvent;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WechatPay extends CashPay {
    public WechatPay(Context con) {
        super(con);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void payCert(MapScriptable<String, Object> params) {
        // The component id is stored first, so it is also set on the not-installed path, which
        // reports failure below.
        PayResultNotification.mSourceComId = (String) params.get("source_component_id");
        String sourceComId = PayResultNotification.mSourceComId;
        String payment_channel = (String) params.get("payment_channel");
        String order_id = (String) params.get("order_id");
        if (isInstalledWechat()) {
            payCashWithNewVoucher(sourceComId, payment_channel, order_id);
            return;
        }
        EventBus.getDefault().post(new ClosePaymentEvent());
        ((Activity) this.mContext).finish();
        PayResultNotification.onPayFail(this.mContext, "PLEASE_INSTALLED_WECHAT_APP");
    }

    private boolean isInstalledWechat() {
        // Collects every installed package name and looks for an exact match; flags of 0 request
        // no extra package details.
        List<PackageInfo> packages = this.mContext.getPackageManager().getInstalledPackages(0);
        List<String> pakageNames = new ArrayList();
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                pakageNames.add(packages.get(i).packageName);
            }
        }
        return pakageNames.contains("com.tencent.mm");
    }
}
