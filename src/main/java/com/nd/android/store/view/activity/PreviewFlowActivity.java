/*
 * Shows the trace of a self-take order as a list of timestamped steps, under a toolbar whose title
 * is the status text and whose subtitle is the goods name. start passes the order id, status and
 * goods through Intent extras. onCreate locks the load state and sends a request command that asks
 * the orders service for the trace. The callback unlocks on either outcome, then either fills the
 * adapter row by row or shows an error toast.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.android.store.R;
import com.nd.android.store.command.ActivityCallback;
import com.nd.android.store.command.ContextRequestCommand;
import com.nd.android.store.core.StoreUtils;
import com.nd.android.store.core.TimeFormatter;
import com.nd.android.store.core.ToastUtils;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.order.OrderFlowList;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;

/**
 * The steps of a self-take order so far, under its state and goods.
 */
public class PreviewFlowActivity extends NewStoreBaseActivity {
    private static final String KEY_ORDER_ID = "order_id";
    private static final String KEY_STATUS = "status";
    private static final String KEY_GOODS = "goods";

    public static void start(Activity activity, String orderId, int status, boolean commented, OrderGoodsInfo goods) {
        activity.startActivity(new Intent(activity, PreviewFlowActivity.class).putExtra(KEY_ORDER_ID, orderId)
                .putExtra(KEY_STATUS, status).putExtra(KEY_GOODS, goods));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_select_address_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Only the status extra varies here; the other arguments are fixed at 0, null, null and 1,
        // and the status defaults to 0 when the extra is missing.
        toolbar.setTitle(StoreUtils.getOrderStatusText(this, 0, null, null, getIntent().getIntExtra(KEY_STATUS, 0), 1));
        OrderGoodsInfo goods = (OrderGoodsInfo) getIntent().getSerializableExtra(KEY_GOODS);
        // A missing goods extra leaves the subtitle empty instead of failing on null.
        toolbar.setSubtitle(goods == null ? null : goods.getGoodsName());
        setSupportActionBar(toolbar);
        // Each row shows its string in the txt_name view of the row layout; the list starts empty
        // and rows are added only after the request returns.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.store_select_address_adapter, R.id.txt_name);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
        // Read into a final local so the anonymous command can capture it.
        final String orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        lockLoadData();
        StoreUtils.sendCommand(this, new ContextRequestCommand<OrderFlowList>(this) {
            @Override
            public OrderFlowList doRequest() throws Exception {
                return ServiceFactory.INSTANCE.getOrdersService().traceSelfTakeOrder(orderId);
            }
        }, new ActivityCallback<OrderFlowList>(this) {
            @Override
            public void handleSuccess(OrderFlowList flows) {
                // Unlocking comes first in both handlers, so the lock taken before the request is
                // released whatever happens next.
                unLockLoadData();
                for (OrderFlowList.Flow flow : flows.getItems()) {
                    // E.g. a step whose content is "Packed" becomes the formatted time, two
                    // spaces, then "Packed".
                    adapter.add(TimeFormatter.formatTimestamp(flow.getTime()) + "  " + flow.getContent());
                }
            }

            @Override
            public void handleFailure(Exception e) {
                unLockLoadData();
                ToastUtils.showErrorTips(e, R.string.store_network_unavailable);
            }
        });
    }
}
