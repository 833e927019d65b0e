/*
 * Activity that starts a payment as soon as it is created. It reads the source component id,
 * payment channel and order id from its launching intent, packs them into a map, and hands that
 * map to an Alipay or WeChat payer chosen by the exact channel string. It then registers with the
 * default EventBus and stays open until a ClosePaymentEvent arrives, which finishes it. It
 * unregisters in onDestroy.
 */
package com.nd.sdp.android.ndpayment.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.nd.sdp.android.ndpayment.R;
import com.nd.sdp.android.ndpayment.entity.ClosePaymentEvent;
import com.nd.sdp.android.ndpayment.inf.PayCoinInf;
import com.nd.sdp.android.ndpayment.inf.impl.Alipay;
import com.nd.sdp.android.ndpayment.inf.impl.WechatPay;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import de.greenrobot.event.EventBus;

public class PaymentTranslentActivity extends Activity {

	/**
	 * Keeps the payer created in onCreate; stays null when the channel matches neither known
	 * value.
	 */
	private PayCoinInf cashPay = null;
	
	public PaymentTranslentActivity() {
	}
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.payment_translent_activity);

        Intent intent = getIntent();
		if (null != intent) {
			String source_component_id = intent.getStringExtra("source_component_id");
			String payment_channel = intent.getStringExtra("payment_channel");
			String order_id = intent.getStringExtra("order_id");
			MapScriptable<String, Object> paramMap = new MapScriptable<String, Object>();
			paramMap.put("source_component_id", source_component_id);
			paramMap.put("payment_channel", payment_channel);
			paramMap.put("order_id", order_id);
			
			// Any other or missing channel starts no payment, but the activity still registers
			// below and waits for a close event.
			if ("CHANNEL_ALIPAY".equals(payment_channel)) {
				cashPay = new Alipay(this);
				cashPay.pay(paramMap);
			}
			if("CHANNEL_WECHAT".equals(payment_channel)) {
				cashPay = new WechatPay(this);
				cashPay.pay(paramMap);
			}
		}
        // Registration comes after pay() is called, so a ClosePaymentEvent posted while pay() is
        // still running is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread name, matching on
     * the ClosePaymentEvent parameter type.
     */
    public void onEventMainThread(ClosePaymentEvent event) {
        try {
            PaymentTranslentActivity.this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
