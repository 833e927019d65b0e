/*
 * Shows the amount and currency name received as the extras charge_nd_num and currency_type, and
 * offers a button that closes every screen except WalletMainActivity.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.utils.AppManager;

/**
 * 充值结果显示
 */


public class WalletChargeResultActivity extends BaseActivity {

	// 充值结果金额显示
	private TextView chargeNumTv = null;
	// 充值完成按钮
	private Button chargeCompleteBtn = null;
	// 获取当前链接传递过来的数据
	private Intent intent = null;
	// 充值金额
	private String chargeNdNum = "";
	// 币种
	private String currencyType = "";

	/**
	 * Boolean.FALSE unboxes to false, so the print never runs.
	 */
	public WalletChargeResultActivity() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.module_wallet_charge_result);
		intent = getIntent();
		// If an extra is missing, getStringExtra returns null, and the concatenation in initView
		// then shows the text null.
		if (intent != null) {
			chargeNdNum = intent.getStringExtra("charge_nd_num");
			currencyType = intent.getStringExtra("currency_type");
		}
		initView();
		backAction();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		chargeNumTv = (TextView) findView(R.id.module_wallet_charge_result_charge_num_tv);
		chargeNumTv.setText(chargeNdNum + currencyType);

		chargeCompleteBtn = (Button) findView(R.id.wallet_charge_complete_btn);
		chargeCompleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭除钱包主页以外的所有界面
				AppManager.getInstance().finishExcept(WalletMainActivity.class);
			}
		});
		setToolbar(R.string.module_wallet_billno_item_detail);
	}
}
