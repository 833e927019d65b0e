/*
 * Shows one store order whose id comes from the intent. onCreate sets up the pay helper and a
 * pay-result event receiver, then loadDetail fetches the order in the background and fills the
 * text views. On success it calls updateStatus, which sets the status text and the action bar, and
 * then getCommentInfo, which asks whether the first goods was commented on. mOrderDetail must be
 * loaded before updateStatus, getCommentInfo or toPayResultActivity run. Cancel and comment
 * results arrive through onActivityResult and refresh the page.
 */
package com.nd.android.store.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.cmtirt.CmtIrtInterActionService;
import com.nd.android.cmtirt.bean.interaction.CmtIrtCommentedInfo;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.store.R;
import com.nd.android.store.command.ActivityCallback;
import com.nd.android.store.command.ContextRequestCommand;
import com.nd.android.store.core.StoreUtils;
import com.nd.android.store.core.TimeFormatter;
import com.nd.android.store.core.ToastUtils;
import com.nd.android.store.core.pay.PayController;
import com.nd.android.store.view.itemview.OrderControlView;
import com.nd.android.storesdk.ServiceConstants;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.order.OrderAmountInfo;
import com.nd.android.storesdk.bean.order.OrderDetail;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One order: its state, goods, totals and where it goes, with the actions its state allows. It
 * loads again after a cancel or a comment.
 */
public class OrderDetailActivity extends NewStoreBaseActivity {
    /**
     * Intent extra that start writes and onCreate reads back into mOrderId.
     */
    static final String KEY_ORDER_ID = "order_id";
    /**
     * The request codes of the cancel form (as CancelOrderDialogCallback starts it) and the comment.
     */
    static final int REQUEST_CANCEL = 1;
    static final int REQUEST_COMMENT = 2;
    /**
     * Null until the first successful load; updateStatus, getCommentInfo and toPayResultActivity
     * dereference it without a check.
     */
    OrderDetail mOrderDetail;
    String mOrderId;
    /**
     * getCommentStatus counts the order as commented only when this map is non-null and holds the
     * order id as a key.
     */
    Map<String, CmtIrtCommentedInfo> mCommentMap;
    PayController mPayUtil;
    MaterialDialog mCancelDlg;
    private OrderControlView mControlView;
    private EventReceiver mPayResultReceiver;

    public static void start(Context context, String orderId) {
        context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra(KEY_ORDER_ID, orderId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_order_detail_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.store_order_detail);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mControlView = (OrderControlView) findViewById(R.id.order_control);
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        mPayUtil = new PayController(this);
        mPayUtil.setCallback(new OrderPayCallback(this));
        mPayResultReceiver = new OrderDetailEventReceiver(this);
        // Registered once per activity and unregistered in onDestroy.
        EventBus.registerReceiver(mPayResultReceiver, "social_shop_eventbus_key_payresult");
        loadDetail();
    }

    private void loadDetail() {
        // Blocks the page while loading; both handleSuccess and handleFailure unlock it first.
        lockLoadDataByBlock();
        StoreUtils.sendCommand(this, new ContextRequestCommand<OrderDetail>(this) {
            @Override
            public OrderDetail doRequest() throws Exception {
                return ServiceFactory.INSTANCE.getOrdersService().getOrderDetail(mOrderId);
            }
        }, new ActivityCallback<OrderDetail>(this) {
            @Override
            public void handleSuccess(OrderDetail detail) {
                unLockLoadData();
                mOrderDetail = detail;
                // Only the first goods is shown. A null or empty list yields null, and the name
                // line is then blank.
                OrderGoodsInfo goods = detail.getGoodsList() == null || detail.getGoodsList().isEmpty() ? null : detail.getGoodsList().get(0);
                setText(R.id.tv_order_id, getString(R.string.store_order_number, detail.getOrderId()));
                setText(R.id.tv_order_time, TimeFormatter.formatTimestamp(detail.getCreatedAt()));
                setText(R.id.tv_goods_name, goods == null ? "" : goods.getGoodsName() + " x" + goods.getQuantity());
                // Totals in several currencies are joined with "+"; a null total list shows
                // nothing.
                setText(R.id.tv_order_total, detail.getTotal() == null ? "" : StoreUtils.joinAmounts(OrderDetailActivity.this, detail.getTotal(), "+"));
                // A self-take point takes precedence over the delivery address; with neither, the
                // line is empty.
                setText(R.id.tv_order_address, detail.getSelfTake() != null ? detail.getSelfTake().getTitle() + " " + detail.getSelfTake().getAddress()
                        : detail.getAddress() == null ? "" : detail.getAddress().getConsignee() + " " + detail.getAddress().getMobile() + " "
                        + detail.getAddress().getDistrictName() + " " + detail.getAddress().getAddress());
                // Raw status numbers outside 0 to 4 map to CLOSED; for example, 9 becomes CLOSED.
                updateStatus(ServiceConstants.getOrderStatus(detail.getStatus()));
                getCommentInfo();
            }

            @Override
            public void handleFailure(Exception e) {
                unLockLoadData();
                ToastUtils.showErrorTips(e, R.string.store_network_unavailable);
            }
        });
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * Shows the order in the state, with the actions it allows.
     */
    final void updateStatus(ServiceConstants.ORDER_STATUS status) {
        // The enum ordinal is written back into the order, so a raw 9 is stored as 5. Later reads
        // of getStatus see the normalized value.
        mOrderDetail.setStatus(status.ordinal());
        OrderGoodsInfo goods = mOrderDetail.getGoodsList() == null || mOrderDetail.getGoodsList().isEmpty() ? null : mOrderDetail.getGoodsList().get(0);
        // The gift receiver of the first goods, if any, goes into the status text.
        setText(R.id.tv_order_status, StoreUtils.getOrderStatusText(this, mOrderDetail.getType(), goods == null ? null : goods.getGiftReceiver(),
                null, mOrderDetail.getStatus(), mOrderDetail.getPickupType()));
        // The control view is rebuilt with a fresh listener on every status change, together with
        // the current comment flag.
        mControlView.setOrder(mOrderDetail, getCommentStatus(), new OrderControlListenerImpl(this));
    }

    /**
     * Whether the user commented on the order's goods.
     */
    final boolean getCommentStatus() {
        return mCommentMap != null && mCommentMap.containsKey(mOrderId);
    }

    /**
     * Asks whether the user commented on the order's first goods.
     */
    final void getCommentInfo() {
        // With no goods there is nothing to query, and the comment state stays as it was.
        if (mOrderDetail.getGoodsList() == null || mOrderDetail.getGoodsList().isEmpty()) {
            return;
        }
        final CmtIrtCommentedInfo info = new CmtIrtCommentedInfo();
        info.setObjectId(mOrderDetail.getGoodsList().get(0).getGoodsId());
        info.setObjRefId(mOrderId);
        // Non-blocking lock, unlike the blocking one used by loadDetail.
        lockLoadData();
        StoreUtils.sendCommand(this, new ContextRequestCommand<List<CmtIrtCommentedInfo>>(this) {
            @Override
            public List<CmtIrtCommentedInfo> doRequest() throws Exception {
                return CmtIrtInterActionService.getCommentedInfo(Collections.singletonList(info));
            }
        }, new CommentLoadCallback(this, this));
    }

    final void toPayResultActivity(boolean success) {
        if (success) {
            boolean hasRebate = false;
            // The flag becomes true if any goods has a non-empty rebate type. With two goods where
            // only the second has a rebate type, hasRebate ends true.
            for (OrderGoodsInfo goods : mOrderDetail.getGoodsList()) {
                hasRebate |= !TextUtils.isEmpty(goods.getRebateType());
            }
            PayResultActivity.startWhenSuc(this, mOrderId, hasRebate, (ArrayList<OrderAmountInfo>) mOrderDetail.getTotal());
        } else {
            PayResultActivity.startWhenFail(this, mOrderId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts. A cancel changes the order's status, so the whole detail reloads;
        // a comment only changes the comment flag, so only that is asked again.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CANCEL) {
            loadDetail();
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_COMMENT) {
            getCommentInfo();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregister first so that a late pay event cannot reach a released pay helper.
        EventBus.unregisterReceiver(mPayResultReceiver);
        mPayUtil.release();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this page instead of navigating to a parent activity.
        finish();
        return super.onSupportNavigateUp();
    }
}
