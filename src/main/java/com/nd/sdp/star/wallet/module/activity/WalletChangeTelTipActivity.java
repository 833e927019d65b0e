/*
 * Shows what changing the bound mobile number takes. Next opens the pay-password confirm page with
 * page_type_key set to change_tel_no.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.base.WalletNoDoubleClickListener;

/**
 * 更换手机号提示: what changing the bound mobile takes; Next asks for the pay password first.
 */
public class WalletChangeTelTipActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_wallet_change_tel_tip);
        setToolbar(R.string.module_wallet_change_tel);
        backAction();
        // The no-double-click listener keeps two quick taps from opening the confirm page twice.
        findViewById(R.id.module_wallet_change_tel_next_step).setOnClickListener(new WalletNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(WalletChangeTelTipActivity.this, WalletSetPasswordConfirmActivity.class);
                // The confirm page receives change_tel_no under page_type_key.
                intent.putExtra("page_type_key", "change_tel_no");
                startActivity(intent);
            }
        });
    }
}
