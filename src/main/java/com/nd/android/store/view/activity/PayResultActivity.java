/*
 * Shows the outcome of a payment: a success or failure line, the amounts joined with "+", and a
 * rebate notice shown only when flagged. Callers start it through startWhenSuc or startWhenFail,
 * which put the order id and, on success, the success flag, rebate flag and amounts into the
 * Intent extras. onCreate reads them back with defaults. The view-order button opens
 * OrderDetailActivity for that order id and closes this screen.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.core.StoreUtils;
import com.nd.android.storesdk.bean.order.OrderAmountInfo;

import java.util.ArrayList;

/**
 * Whether an order was paid: the amount paid and a rebate notice, or the failure; the order opens
 * from here.
 */
public class PayResultActivity extends NewStoreBaseActivity {
    private static final String KEY_ORDER_ID = "order_id";
    private static final String KEY_SUCCESS = "success";
    private static final String KEY_REBATE = "rebate";
    private static final String KEY_AMOUNTS = "amounts";

    public static void startWhenSuc(Activity activity, String orderId, boolean hasRebate, ArrayList<OrderAmountInfo> amounts) {
        activity.startActivity(new Intent(activity, PayResultActivity.class).putExtra(KEY_ORDER_ID, orderId).putExtra(KEY_SUCCESS, true)
                .putExtra(KEY_REBATE, hasRebate).putExtra(KEY_AMOUNTS, amounts));
    }

    /**
     * Sets only the order id, so onCreate reads success and rebate as their false defaults and
     * amounts as null, giving the failed text, an empty amount and a hidden rebate line.
     */
    public static void startWhenFail(Activity activity, String orderId) {
        activity.startActivity(new Intent(activity, PayResultActivity.class).putExtra(KEY_ORDER_ID, orderId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_pay_result_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.store_pay_result);
        setSupportActionBar(toolbar);
        boolean success = getIntent().getBooleanExtra(KEY_SUCCESS, false);
        // Unchecked cast of the serialized list; it is null when the extra is absent, as on the
        // failure path.
        ArrayList<OrderAmountInfo> amounts = (ArrayList<OrderAmountInfo>) getIntent().getSerializableExtra(KEY_AMOUNTS);
        ((TextView) findViewById(R.id.tv_pay_result)).setText(success ? R.string.store_pay_success : R.string.store_pay_failed);
        ((TextView) findViewById(R.id.tv_pay_amount)).setText(amounts == null ? "" : StoreUtils.joinAmounts(this, amounts, "+"));
        findViewById(R.id.tv_pay_rebate).setVisibility(getIntent().getBooleanExtra(KEY_REBATE, false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_view_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the Intent at click time, and finish() after the start
                // closes this result screen so back does not return to it.
                OrderDetailActivity.start(PayResultActivity.this, getIntent().getStringExtra(KEY_ORDER_ID));
                finish();
            }
        });
    }
}
