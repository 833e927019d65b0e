/*
 * Shows the buttons an order's status allows and routes their clicks. setOrder stores the order
 * and listener and sets each button's visibility. onClick passes pay, cancel, flow, comment and
 * after-sale to the listener and opens the after-sale detail page itself. For receive or delete,
 * it first sends a request, the delivery service for receive and OrderDao for delete, then
 * notifies the listener on success or shows a toast on failure. setOrder has to run before any
 * click, since clicks read the stored order and listener.
 */
package com.nd.android.store.view.itemview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.store.R;
import com.nd.android.store.StoreComponent;
import com.nd.android.store.command.ActivityCallback;
import com.nd.android.store.command.ContextRequestCommand;
import com.nd.android.store.core.StoreUtils;
import com.nd.android.store.core.ToastUtils;
import com.nd.android.storesdk.ServiceConstants;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.order.OrderDetail;
import com.nd.android.storesdk.bean.order.OrderSummary;
import com.nd.android.storesdk.dao.OrderDao;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * The actions an order allows in its state: pay or cancel it while unpaid, cancel it until sent,
 * confirm receipt once sent, see a self-take order's steps, comment, ask for after-sale or delete
 * it once received, see its after-sale request. Receipt and delete are done on the server before
 * the listener hears of them.
 */
public class OrderControlView extends LinearLayout implements View.OnClickListener {
    /**
     * The constructor makes this view the click listener of every id here, so a button added to
     * the layout must also be listed here to respond.
     */
    private static final int[] BUTTONS = {R.id.btn_order_pay, R.id.btn_order_cancel, R.id.btn_order_receive, R.id.btn_order_flow,
            R.id.btn_order_comment, R.id.btn_order_after_sale, R.id.btn_order_after_sale_detail, R.id.btn_order_delete};
    private OrderDetail mOrder;
    private OrderControlListener mListener;

    public interface OrderControlListener {
        void onComment();

        void onPreviewFlow();

        void onDelete(OrderSummary orderSummary);

        void onReceive();

        void onGoPay();

        void onRefund();

        void onCancelOrder(String tip);

        void onAfterSale();
    }

    public OrderControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.store_order_control_view, this);
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Makes the view visible even if it was hidden; commented comes from the caller and affects
     * only the comment button.
     */
    public void setOrder(OrderDetail order, boolean commented, OrderControlListener listener) {
        mOrder = order;
        mListener = listener;
        setVisibility(VISIBLE);
        ServiceConstants.ORDER_STATUS status = ServiceConstants.getOrderStatus(order.getStatus());
        // Accepted orders show comment, after-sale and delete; e.g. an accepted order that is
        // already commented shows after-sale and delete, plus flow if it has pickup type 1 or a
        // delivery.
        boolean accepted = status == ServiceConstants.ORDER_STATUS.HAVE_ACCEPTED;
        show(R.id.btn_order_pay, status == ServiceConstants.ORDER_STATUS.NEED_TO_PAY);
        show(R.id.btn_order_cancel, status == ServiceConstants.ORDER_STATUS.NEED_TO_PAY || status == ServiceConstants.ORDER_STATUS.HAVE_PAID);
        show(R.id.btn_order_receive, status == ServiceConstants.ORDER_STATUS.HAVE_DELIEVRIED);
        // Flow depends on pickup type and delivery, not on status, so it can show in any state.
        show(R.id.btn_order_flow, order.getPickupType() == 1 || order.getDelivery() != null);
        show(R.id.btn_order_comment, accepted && !commented);
        show(R.id.btn_order_after_sale, accepted);
        // Shown whenever an after-sale record exists, whatever the status.
        show(R.id.btn_order_after_sale_detail, order.getAfterSale() != null);
        show(R.id.btn_order_delete, accepted || status == ServiceConstants.ORDER_STATUS.CLOSED);
    }

    private void show(int id, boolean visible) {
        findViewById(id).setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_order_pay) {
            mListener.onGoPay();
        } else if (id == R.id.btn_order_cancel) {
            mListener.onCancelOrder(null);
        } else if (id == R.id.btn_order_flow) {
            mListener.onPreviewFlow();
        } else if (id == R.id.btn_order_comment) {
            mListener.onComment();
        } else if (id == R.id.btn_order_after_sale) {
            mListener.onAfterSale();
        } else if (id == R.id.btn_order_after_sale_detail) {
            // Handled here without the listener: the detail page opens with the order id in its
            // query.
            AppFactory.instance().goPage(getContext(), StoreComponent.PAGE_AFTER_SALE_DETAIL + "?order_id=" + mOrder.getOrderId());
        } else {
            // Only receive and delete reach this branch, since every other id in BUTTONS is
            // matched above; anything that is not receive is treated as delete.
            final boolean receive = id == R.id.btn_order_receive;
            // Captured at click time so the request acts on the order shown then, even if setOrder
            // runs again before it finishes.
            final String orderId = mOrder.getOrderId();
            // The view must sit in an Activity context for this cast to succeed.
            final Activity activity = (Activity) getContext();
            StoreUtils.sendCommand(activity, new ContextRequestCommand<Object>(activity) {
                @Override
                public Object doRequest() throws Exception {
                    if (receive) {
                        return ServiceFactory.INSTANCE.getDeliveryService().receiveGoods(orderId);
                    }
                    // Delete goes through OrderDao and returns the order id as its result.
                    new OrderDao().deleteOrder(orderId);
                    return orderId;
                }
            }, new ActivityCallback<Object>(activity) {
                @Override
                public void handleSuccess(Object data) {
                    if (receive) {
                        mListener.onReceive();
                    } else {
                        // Delete reports null, not the order summary, so the listener gets no
                        // order from this call.
                        mListener.onDelete(null);
                    }
                }

                @Override
                public void handleFailure(Exception e) {
                    // Neither listener method runs on failure, so the shown order is left as it
                    // was.
                    ToastUtils.showErrorTips(e, R.string.store_network_unavailable);
                }
            });
        }
    }
}
