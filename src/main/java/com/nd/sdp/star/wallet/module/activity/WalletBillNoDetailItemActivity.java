/*
 * Shows one bill in full. The trade_order_id extra goes to the wallet server's order-detail query;
 * on success the answer's fields fill the page's text views, and on failure the error is shown
 * instead.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.module.cmd.ModuleWalletServerInf;
import com.nd.sdp.star.wallet.module.cmd.cmdimpl.ModuleWalletServerInfImpl;
import com.nd.sdp.star.wallet.module.entity.BillNoDetailOrderItem;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;

/**
 * 账单详情: one bill (extra trade_order_id) in full.
 */
public class WalletBillNoDetailItemActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_wallet_bill_item_detail);
        setToolbar(R.string.module_wallet_bill_item);
        backAction();
        // The command's dialog is handed to the callback through initDialog further down.
        ModuleWalletServerInf serverCmd = new ModuleWalletServerInfImpl(this);
        serverCmd.queryOrderDetail(getIntent().getStringExtra("trade_order_id"), new WalletHttpCallback<BillNoDetailOrderItem>() {
            @Override
            public void onHttpSuccess(BillNoDetailOrderItem item) {
                // Only the order type income gets a plus; any other type, or none, gets a minus.
                // For example, income with amount 12.00 shows +12.00, and a payment of 12.00 shows
                // -12.00.
                boolean income = "income".equals(item.getOrder_type());
                show(R.id.module_wallet_bill_item_amount, (income ? "+" : "-") + item.getAmount());
                show(R.id.module_wallet_bill_item_subject, item.getSubject());
                show(R.id.module_wallet_bill_item_type, item.getOperate_type());
                show(R.id.module_wallet_bill_item_currency, item.getChannel());
                show(R.id.module_wallet_bill_item_pay_channel, item.getPay_channel());
                show(R.id.module_wallet_bill_item_status, item.getStatus());
                show(R.id.module_wallet_bill_item_time, item.getCreate_time());
                // The order number is shown as the server sends it.
                show(R.id.module_wallet_bill_item_order_no, item.getOrder_no());
            }

            @Override
            public void onHttpFail(Exception e) {
                showExceptionMessage(e);
            }
        }.initDialog(serverCmd.getDialog()));
    }

    /**
     * Each id must name a TextView in the layout, or the cast fails.
     */
    private void show(int viewId, String text) {
        ((TextView) findView(viewId)).setText(text);
    }
}
