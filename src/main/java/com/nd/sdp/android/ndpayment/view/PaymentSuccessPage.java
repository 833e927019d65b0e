/*
 * Shows the paid amount from the "payment_order_amount" extra and closes when the complete button
 * is pressed. Closing the page triggers PayResultNotification.onPaySuccess from onDestroy.
 */
package com.nd.sdp.android.ndpayment.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.sdp.android.ndpayment.R;

public class PaymentSuccessPage extends BaseActivity {

	private TextView payMoneyNumTv = null;
	private Button mCompleteBtn = null;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.module_ndpayment_pay_success_page);
		initView();
		Intent intent = getIntent();
		String payAmount = null;
		if ( intent != null) {
			payAmount = intent.getStringExtra("payment_order_amount");
			// A missing extra gives null here, which leaves the amount text empty.
			payMoneyNumTv.setText(payAmount);
		}
		
		initEvent();
	}

	private void initEvent() {
		mCompleteBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * setToolbar and backAction come from BaseActivity and are called after both views are bound.
	 */
	private void initView() {
		payMoneyNumTv = (TextView) findView(R.id.payment_money_num_tv);
		mCompleteBtn = (Button) findView(R.id.payment_pay_complete_btn);
		setToolbar(R.string.module_ndpayment_payment_state);
		backAction();
	}
	
	@Override
	protected void onDestroy() {
		// Success is reported once this page is closed, whether through the complete button or
		// back, and before super.onDestroy; a rotation's destroy reports nothing.
		if (isFinishing()) {
			PayResultNotification.onPaySuccess(this);
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
}
