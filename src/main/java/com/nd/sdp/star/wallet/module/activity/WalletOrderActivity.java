/*
 * Shows an order for payment confirmation: the subject and amount come from the launching intent,
 * and the account shows the user's mobile number, fetched asynchronously. Confirm sends the same
 * intent, retargeted, to the password confirmation screen in "consume" mode, so the original order
 * extras go along with it. The close icon and the Back key both open a yes/no dialog. Yes fires
 * the "wallet_pay_result_cancel" event through AppFactory with empty parameters and then finishes
 * this activity through AppManager; No only closes the dialog.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.star.starmodule.util.dialogs.DialogUtils;
import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.module.cmd.ModuleWalletSmsInf;
import com.nd.sdp.star.wallet.module.cmd.cmdimpl.ModuleWalletSmsInfImpl;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletGetUserMobileResult;
import com.nd.sdp.star.wallet.utils.AppManager;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 订单信息界面
 * 
 */
public class WalletOrderActivity extends BaseActivity {

    private TextView orderInfo = null;
    private TextView account = null;
    private TextView orderAmount = null;
    /**
     * Never assigned or read here.
     */
    @SuppressWarnings("unused") // unused
    private String orderid = null;
    private Button confirmBut = null;
    private Intent intent = null;
    private ImageView closeImg = null;
    private ModuleWalletSmsInf cmd = null; //请求服务对象

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_wallet_order);
        initView();
        initEvent();
        // Read after initView so the text views exist; when the intent is null the fields keep
        // their layout text.
        intent = getIntent();
        if (intent != null) {
            orderInfo.setText(intent.getStringExtra("order_subject"));
            orderAmount.setText(intent.getStringExtra("order_amount"));
        }

        // The command object is created here, after the views, because the callback writes to the
        // account view and uses the command's dialog.
        cmd = new ModuleWalletSmsInfImpl(this);
        cmd.getUserMobile(new WalletHttpCallback<ModuleWalletGetUserMobileResult>() {

            @Override
            public void onHttpFail(Exception e) {
                showExceptionMessage(e);
            }

            @Override
            public void onHttpSuccess(ModuleWalletGetUserMobileResult result) {
                // The mobile number from the response is shown as the paying account.
                account.setText(result.getMobile());
            }

        }.initDialog(cmd.getDialog()));
    }

    private void initEvent() {
        confirmBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reusing the launching intent carries order_subject, order_amount and any other
                // extras to the next screen; the stored intent itself changes, so later taps send
                // the same target and "consume" type again.
                intent.setClass(WalletOrderActivity.this, WalletSetPasswordConfirmActivity.class);
                intent.putExtra("page_type_key", "consume");
                startActivity(intent);
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
    }

    private void confirmExit() {
        DialogUtils dialogUtils = new DialogUtils(this, DialogUtils.DialogEnum.MATERIAL);
        dialogUtils.title(R.string.module_wallet_genttle_tip)
                .content(R.string.module_wallet_exit_confirm_without_payment_complete)
                .negativeText(R.string.module_wallet_no)
                .negativeColorRes(R.color.wallet_module_main_bg)
                .positiveText(R.string.module_wallet_yes)
                .positiveColorRes(R.color.wallet_module_main_bg)
                .onNegative(new DialogUtils.SingleClickCallback() {
                    @Override
                    public void onClick(DialogUtils dialogUtils) {
                        // "No" only closes the dialog and keeps the order screen open.
                        dialogUtils.dismiss();
                    }
                }).onPositive(new DialogUtils.SingleClickCallback() {
                    @Override
                    public void onClick(DialogUtils dialogUtils) {
                        dialogUtils.dismiss();
                        MapScriptable params = new MapScriptable<>();
                        // The cancel event is fired before finishing, so listeners learn the
                        // payment was abandoned while this activity still exists.
                        AppFactory.instance().triggerEvent(
                                WalletOrderActivity.this, 
                                "wallet_pay_result_cancel", 
                                params);
                        // The activity is finished by passing its class to AppManager, not this
                        // instance.
                        AppManager.getInstance().finishActivity(WalletOrderActivity.class);
                    }
                }).show();
    }

    private void initView() {
        orderInfo = findView(R.id.module_wallet_order_detail_info);
        orderAmount = findView(R.id.module_wallet_order_paymoneynum);
        account = findView(R.id.module_wallet_order_name);
        confirmBut = findView(R.id.module_wallet_order_info_confirm_but);
        closeImg = findView(R.id.module_wallet_order_close_img);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sends the user through the same exit confirmation as the close
        // icon; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
