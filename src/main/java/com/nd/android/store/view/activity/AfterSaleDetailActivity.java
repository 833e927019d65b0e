package com.nd.android.store.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.command.ActivityCallback;
import com.nd.android.store.command.ContextRequestCommand;
import com.nd.android.store.core.StoreUtils;
import com.nd.android.store.core.ToastUtils;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.aftersale.StoreAfterSaleInfo;
import com.nd.android.storesdk.bean.contact.ContactInfo;
import com.nd.android.storesdk.bean.order.OrderDetail;

/**
 * The after-sale request of an order (cancel, return or exchange: reason, amount, explanation)
 * and the shop's contact that goods sent back go to.
 */
public class AfterSaleDetailActivity extends NewStoreBaseActivity {
    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_after_sale_detail_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.store_after_sale_detail);
        setSupportActionBar(toolbar);
        final String orderId = getIntent().getStringExtra("order_id");
        lockLoadData();
        StoreUtils.sendCommand(this, new ContextRequestCommand<OrderDetail>(this) {
            @Override
            public OrderDetail doRequest() throws Exception {
                return ServiceFactory.INSTANCE.getOrdersService().getOrderDetail(orderId);
            }
        }, new ActivityCallback<OrderDetail>(this) {
            @Override
            public void handleSuccess(OrderDetail detail) {
                unLockLoadData();
                StoreAfterSaleInfo afterSale = detail.getAfterSale();
                if (afterSale != null) {
                    setText(R.id.tv_after_sale_type, StoreUtils.getOrderActionLabel(AfterSaleDetailActivity.this, afterSale.getType()));
                    setText(R.id.tv_after_sale_reason, afterSale.getReason());
                    setText(R.id.tv_after_sale_amount, detail.getTotal() == null || detail.getTotal().isEmpty() ? ""
                            : StoreUtils.formatPriceByChannel(AfterSaleDetailActivity.this, detail.getTotal().get(0).getCurrency(), afterSale.getAmount()));
                    setText(R.id.tv_after_sale_explain, afterSale.getExplanation());
                }
            }

            @Override
            public void handleFailure(Exception e) {
                unLockLoadData();
                ToastUtils.showErrorTips(e, R.string.store_network_unavailable);
            }
        });
        postCommand(new ContactCacheCommand(this), new ContactInfoCallback(this, this), null, true);
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * Shows the shop's contact.
     */
    final void updateControlView(ContactInfo contact) {
        if (contact == null) {
            return;
        }
        findViewById(R.id.ll_contact).setVisibility(View.VISIBLE);
        setText(R.id.tv_contact_name, contact.getName());
        setText(R.id.tv_contact_phone, contact.getPhone());
        setText(R.id.tv_contact_address, contact.getAddress());
    }
}
