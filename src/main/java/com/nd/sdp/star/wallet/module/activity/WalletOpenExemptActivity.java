/*
 * Shows a transparent prompt about turning on the password-exempt setting, sliding it up from the
 * bottom when it opens. Cancel closes it through AppManager. The setting button opens the payment
 * settings screen and then closes the prompt the same way.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.base.BaseTransparentActivity;
import com.nd.sdp.star.wallet.utils.AppManager;

/**
 * 开通免密开关
 * 
 */
public class WalletOpenExemptActivity extends BaseTransparentActivity {

    private TextView mCancelBut = null;
    private TextView mSettingBut = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_wallet_open_exempt);
        initView();
        initEvent();
        // Sets the entry animation after the content view is built, with no exit animation for the
        // screen underneath.
        overridePendingTransition(R.anim.module_wallet_push_up_in, 0);
    }

    private void gotoPaymentSettingPage() {
        Intent intent = new Intent(WalletOpenExemptActivity.this, WalletPaymentSettingActivity.class);
        startActivity(intent);
    }

    private void initEvent() {
        mCancelBut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity(WalletOpenExemptActivity.this);
            }
        });

        mSettingBut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoPaymentSettingPage();
                // Payment settings are started before this prompt is finished, so the prompt does
                // not stay in the back stack beneath them.
                AppManager.getInstance().finishActivity(WalletOpenExemptActivity.this);
            }
        });
    }

    private void initView() {
        mCancelBut = findView(R.id.open_exempt_cancel);
        mSettingBut = findView(R.id.open_exempt_setting);
    }
}
