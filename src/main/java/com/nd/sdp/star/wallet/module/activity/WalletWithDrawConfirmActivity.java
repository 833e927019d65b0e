package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.base.BaseActivity;

/**
 * <p>Description:钱包提现确认页面<／p>
 */
public class WalletWithDrawConfirmActivity extends BaseActivity {

    /** 提现金额 */
    private TextView mWithdrawAmountTv = null;
    /** 扣除手续费 */
    private TextView mWithdrawFeeTv = null;
    /** 支付宝账号 */
    private TextView mAlipayAccountTv = null;
    /** 支付宝昵称 */
    private TextView mAlipayNameTv = null;
    /** 确认提现 */
    private Button mConfirmWithdraw = null;

    /** 传入的intent */
    private Intent intent = null;

    /**
     * Boolean.FALSE unboxes to false, so this branch never runs. It only keeps a reference to
     * Hack.class.
     */
    public WalletWithDrawConfirmActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_wallet_withdraw_confirm);
        setToolbar(R.string.module_wallet_withdraw_confirm);
        backAction();
        // The same Intent object is read by initData and reused by the confirm button, so the
        // extras it arrived with go on to the next page.
        intent = getIntent();
        initView();
        initEvent();
        initData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mWithdrawAmountTv = findView(R.id.module_wallet_withdraw_num);
        mWithdrawFeeTv = findView(R.id.module_wallet_deduct_fee);
        mAlipayAccountTv  = findView(R.id.module_wallet_alipay_account);
        mAlipayNameTv = findView(R.id.module_wallet_alipay_acount_name);
        mConfirmWithdraw = findView(R.id.module_wallet_withdraw_confirm_but);
    }

    /**
     * 初始化事件操作
     */
    private void initEvent() {
        mConfirmWithdraw.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Reusing the incoming intent forwards every withdraw extra. setClass only changes
                // its target to the password confirm page.
                intent.setClass(WalletWithDrawConfirmActivity.this,WalletSetPasswordConfirmActivity.class);
                // Added on top of the forwarded extras, so the launched page receives
                // page_type_key as well as the amount, fee, account and name.
                intent.putExtra("page_type_key", "withdraw");
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Missing extras come back as null. setText(null) shows empty text, but a null fee is
        // formatted into the string resource as the text null.
        if(intent!=null){
            final String withdrawAmount = intent.getStringExtra("withdraw_amount");
            mWithdrawAmountTv.setText(withdrawAmount);
            final String withdrawFee = intent.getStringExtra("withdraw_fee");
            mWithdrawFeeTv.setText(getString(R.string.module_wallet_deduct_pay_fee,withdrawFee));
            mAlipayAccountTv.setText(intent.getStringExtra("withdraw_account"));
            mAlipayNameTv.setText(intent.getStringExtra("withdraw_name"));
        }
    }

    /**
     * These lifecycle overrides only call super and add no behaviour.
     */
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
