/*
 * Shows the wallet settings screen and sends each settings row to its own follow-up screen.
 * initView looks up the rows and labels, hides the RMB payment-setting row when GlobalVariables
 * reports that channel closed, and builds both labels from the configured currency names.
 * initEvent then attaches click handlers to those same views, so it must run after initView. The
 * two payment-setting rows open the same WalletPaymentSettingActivity and differ only in the
 * payment_channel extra they pass.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.base.WalletNoDoubleClickListener;
import com.nd.sdp.star.wallet.utils.GlobalVariables;

public class WalletSettingActivity extends BaseActivity {
    private LinearLayout mChangeTelno = null;
    private LinearLayout mPaymentSetting = null;
    private LinearLayout mChangePaypassword = null;
    private LinearLayout mFindPaypassword = null;
    private LinearLayout mRmbpaymentSetting = null;
    private TextView mEmoneyPaymentSettingTv = null;
    private TextView mRmbPaymentSettingTv = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_wallet_setting);
        initView();
        initEvent();
    }

    /**
     * Every handler here dereferences a field that initView assigns, so running this first would
     * throw NullPointerException. Each handler overrides onNoDoubleClick of
     * WalletNoDoubleClickListener instead of onClick.
     */
    private void initEvent() {
        backAction();

        mChangeTelno.setOnClickListener(new WalletNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                //跳转到更换手机号提示页面
                Intent it = new Intent(WalletSettingActivity.this, WalletChangeTelTipActivity.class);
                startActivity(it);
            }
        });

        mPaymentSetting.setOnClickListener(new WalletNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                //支付设置
                Intent it = new Intent(WalletSettingActivity.this, WalletPaymentSettingActivity.class);
                // WalletPaymentSettingActivity is shared by both payment rows, and this extra is
                // the only thing that tells them apart: this row sends CHANNEL_EMONEY and the RMB
                // row below sends CHANNEL_EMONEY_RMB.
                it.putExtra("payment_channel", "CHANNEL_EMONEY");
                startActivity(it);
            }
        });

        mRmbpaymentSetting.setOnClickListener(new WalletNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                //支付设置
                Intent it = new Intent(WalletSettingActivity.this, WalletPaymentSettingActivity.class);
                it.putExtra("payment_channel", "CHANNEL_EMONEY_RMB");
                startActivity(it);
            }
        });

        mChangePaypassword.setOnClickListener(new WalletNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                //修改支付密码
                Intent it = new Intent(WalletSettingActivity.this, WalletSetPasswordConfirmActivity.class);
                // WalletSetPasswordConfirmActivity is told through page_type_key which flow to
                // run, and from this row the value is change_password.
                it.putExtra("page_type_key", "change_password");
                startActivity(it);
            }
        });

        mFindPaypassword.setOnClickListener(new WalletNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                //找回支付密码
                Intent it = new Intent(WalletSettingActivity.this, WalletFindPayPasswordTipActivity.class);
                startActivity(it);
            }
        });
    }

    private void initView() {
        setToolbar(R.string.module_wallet_setting);
        mChangeTelno = (LinearLayout) findView(R.id.module_wallet_setting_change_teleno);
        mPaymentSetting = (LinearLayout) findView(R.id.module_wallet_setting_emoney_payment_setting);
        mRmbpaymentSetting = (LinearLayout) findView(R.id.module_wallet_setting_rmb_payment_setting);
        //如果渠道没有开通人民币支付，则不显示设置
        if (!GlobalVariables.getInstance(this).isChannelRmbOpen()) {
            mRmbpaymentSetting.setVisibility(View.GONE);
        }
        mChangePaypassword = (LinearLayout) findView(R.id.module_wallet_setting_change_paypassword);
        mFindPaypassword = (LinearLayout) findView(R.id.module_wallet_setting_find_paypassword);
        mEmoneyPaymentSettingTv = (TextView) findView(R.id.wallet_payment_emoney_setting);
        // The label is the e-money name from GlobalVariables followed by the shared suffix
        // resource. For example, a name "Coins" and a suffix " payment settings" give "Coins
        // payment settings".
        mEmoneyPaymentSettingTv.setText(GlobalVariables.getInstance(this).getWallet_emoney_name() + getResources().getString(R.string.module_wallet_pay_setting));
        mRmbPaymentSettingTv = (TextView) findView(R.id.wallet_payment_rmb_setting);
        // The RMB label is filled even when its row was hidden above, so it is already correct if
        // the row is shown again.
        mRmbPaymentSettingTv.setText(GlobalVariables.getInstance(this).getWallet_rmb_name() + getResources().getString(R.string.module_wallet_pay_setting));
    }
}
