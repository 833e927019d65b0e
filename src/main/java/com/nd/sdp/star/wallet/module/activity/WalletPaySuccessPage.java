/*
 * Payment-success screen: onCreate shows the payment_amount extra and keeps source_component_id,
 * the complete button finishes the page, and onDestroy reports success. Because the report sits in
 * onDestroy rather than on the button, leaving the page by any route that destroys it sends the
 * PAY_SUCCESS result event and then the close-page event.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 支付成功界面Activity
 */
public class WalletPaySuccessPage extends BaseActivity {
	private TextView payMoneyNum = null;
	private Button mCompleteBtn =null;
	/**
	 * Read in notifyPaySuccess; null when the intent lacked the extra.
	 */
	private String source_component_id;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.module_wallet_paysuccess_page);
		initView();
		initEvent();
		Intent intent = getIntent();
		if(intent != null) {
			payMoneyNum.setText(intent.getStringExtra("payment_amount"));
			source_component_id = intent.getStringExtra("source_component_id");
		}
	}

	private void initEvent() {
		mCompleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WalletPaySuccessPage.this.finish();
			}
		});
	}

	private void initView() {
		payMoneyNum = (TextView)findView(R.id.payment_money_num_tv);
		mCompleteBtn = (Button)findView(R.id.wallet_pay_complete_btn);
		setToolbar(R.string.module_wallet_payment_state);
		backAction();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each destruction of the page sends one success report, after the base class has finished
		// its own teardown.
		notifyPaySuccess();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Sends result true with PAY_SUCCESS first, then the close-page event with the same map, the
	 * same two events the channel picker sends on cancel but with success values.
	 */
	private void notifyPaySuccess(){

		MapScriptable scriptable = new MapScriptable();
		scriptable.put("result", true);
		scriptable.put("code", "PAYMENT/PAY_SUCCESS");
		scriptable.put("source_component_id", source_component_id);

		scriptable.put("name", getResources().getString(R.string.module_wallet_pay_success));

		//trigger payment result event
		AppFactory.instance().triggerEvent(WalletPaySuccessPage.this,
				"payment_event_pay_result", scriptable);

		//close page!!
		AppFactory.instance().triggerEvent(WalletPaySuccessPage.this,
				"event_payment_close_paymentorder_page_from_emoney", scriptable);
	}
}
