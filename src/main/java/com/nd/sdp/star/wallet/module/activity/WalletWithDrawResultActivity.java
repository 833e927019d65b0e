package com.nd.sdp.star.wallet.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.utils.AppManager;

/**
 * <p>Description:钱包提现结果页面<／p>
 */
public class WalletWithDrawResultActivity extends BaseActivity {

    /** 提现完成 */
    private Button mCompleteBut = null;

    /**
     * Boolean.FALSE unboxes to false, so this branch never runs. It only keeps a reference to
     * Hack.class.
     */
    public WalletWithDrawResultActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_wallet_withdraw_result);
        setToolbar(R.string.module_wallet_withdraw_complete);
        backAction();
        initView();
        initEvent();
    }
    /**
     * 初始化控件
     */
    private void initView() {
        mCompleteBut = findView(R.id.module_wallet_withdraw_result_complete_but);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        mCompleteBut.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Completing a withdrawal asks AppManager to finish its activities except
                // WalletMainActivity. This returns the user to the wallet main page instead of
                // stepping back through the flow.
                AppManager.getInstance().finishExcept(WalletMainActivity.class);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * These lifecycle overrides only call super and add no behaviour.
     */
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
