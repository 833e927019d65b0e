package com.nd.android.store.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.store.R;
import com.nd.android.store.businiss.BalanceManager;
import com.nd.android.store.command.ActivityCallback;
import com.nd.android.store.command.ContextRequestCommand;
import com.nd.android.store.core.EventReporter;
import com.nd.android.store.core.StoreUtils;
import com.nd.android.store.core.ToastUtils;
import com.nd.android.store.core.pay.PayController;
import com.nd.android.storesdk.ServiceConstants;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.order.OrderAmountInfo;
import com.nd.android.storesdk.bean.order.OrderDetail;
import com.nd.android.storesdk.bean.selftakes.SelfTakesInfo;
import com.nd.android.storesdk.dao.bean.OrderPostBean;
import com.nd.smartcan.content.CsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Buying goods: the quantity, delivery to an address (the default one, or one chosen) or taking
 * them at a self-take point, a remark, the total and the user's balances; paying creates the
 * order and pays it in the goods' currency through the payment component.
 */
public class NewStoreOrderConfirmActivity extends NewStoreBaseActivity {
    private static final int REQUEST_ADDRESS = 1;
    private static final int REQUEST_SELF_TAKE = 2;
    PayController mPayUtil;
    boolean mIsPaySuccess;
    boolean isOrderCreated;
    private EventReceiver mPayResultReceiver;
    private String mGoodsId;
    private int mQuantity;
    private GoodsDetailInfo mGoods;
    private ReceiptAddressInfo mAddress;
    private SelfTakesInfo mSelfTake;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_order_confirm_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.store_order_confirm);
        setSupportActionBar(toolbar);
        mGoodsId = getIntent().getStringExtra("goods_id");
        String quantity = getIntent().getStringExtra("quantity");
        mQuantity = quantity == null ? 1 : Integer.parseInt(quantity);
        mPayUtil = new PayController(this);
        mPayUtil.setCallback(new OrderConfirmPayCallback(this));
        mPayResultReceiver = new OrderConfirmEventReceiver(this);
        EventBus.registerReceiver(mPayResultReceiver, "social_shop_eventbus_key_payresult");
        findViewById(R.id.tv_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressListActivity.startForResult(NewStoreOrderConfirmActivity.this, mAddress == null ? null : mAddress.getId(), REQUEST_ADDRESS);
            }
        });
        findViewById(R.id.tv_self_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectSelfTakeActivity.startForResult(NewStoreOrderConfirmActivity.this, mSelfTake == null ? null : mSelfTake.getId(),
                        mAddress == null ? null : mAddress.getDistrictId(), REQUEST_SELF_TAKE);
            }
        });
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        load();
        BalanceManager.getInstance().getBalanceInfo(new BalanceManager.BalanceCallBack() {
            @Override
            public void onGetbalance(final int balance, final int goldBalance) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView) findViewById(R.id.tv_balance)).setText(getString(R.string.store_balance_format,
                                StoreUtils.formatEmoneyAmount(NewStoreOrderConfirmActivity.this, balance),
                                StoreUtils.formatGoldAmount(NewStoreOrderConfirmActivity.this, goldBalance)));
                    }
                });
            }
        });
    }

    private void load() {
        lockLoadDataByBlock();
        StoreUtils.sendCommand(this, new ContextRequestCommand<Object[]>(this) {
            @Override
            public Object[] doRequest() throws Exception {
                GoodsDetailInfo goods = ServiceFactory.INSTANCE.getGoodsService().getGoodsDetail(mGoodsId);
                return new Object[]{goods, ServiceFactory.INSTANCE.getAddressService().getDefaultAddress()};
            }
        }, new ActivityCallback<Object[]>(this) {
            @Override
            public void handleSuccess(Object[] data) {
                unLockLoadDataByBlock();
                mGoods = (GoodsDetailInfo) data[0];
                mAddress = (ReceiptAddressInfo) data[1];
                ((TextView) findViewById(R.id.tv_goods_name)).setText(mGoods.getName() + " x" + mQuantity);
                ((TextView) findViewById(R.id.tv_goods_price)).setText(StoreUtils.formatPriceByChannel(NewStoreOrderConfirmActivity.this,
                        mGoods.getCurrency(), mGoods.getPrice()));
                StoreUtils.displayImage2(NewStoreOrderConfirmActivity.this, mGoods.getThumbnail(), CsManager.CS_FILE_SIZE.SIZE_120,
                        (ImageView) findViewById(R.id.iv_goods));
                showChoices();
            }

            @Override
            public void handleFailure(Exception e) {
                unLockLoadDataByBlock();
                ToastUtils.showErrorTips(e, R.string.store_network_unavailable);
            }
        });
    }

    private boolean isSelfTake() {
        return ((RadioGroup) findViewById(R.id.rg_pickup)).getCheckedRadioButtonId() == R.id.rb_self_take;
    }

    private double getShipFee() {
        return isSelfTake() || ServiceConstants.getGoodsType(mGoods.getType()) == ServiceConstants.GOODS_TYPE.VIRTUAL ? 0 : mGoods.getShipFee();
    }

    private void showChoices() {
        ((TextView) findViewById(R.id.tv_address)).setText(mAddress == null ? getString(R.string.store_choose_address)
                : mAddress.getConsignee() + " " + mAddress.getMobile() + " " + mAddress.getDistrictName() + " " + mAddress.getAddress());
        ((TextView) findViewById(R.id.tv_self_take)).setText(mSelfTake == null ? getString(R.string.store_select_self_take)
                : mSelfTake.getTitle() + " " + mSelfTake.getAddress());
        ((TextView) findViewById(R.id.tv_order_total)).setText(StoreUtils.formatPriceByChannel(this, mGoods.getCurrency(),
                mGoods.getPrice() * mQuantity + getShipFee()));
        ((RadioGroup) findViewById(R.id.rg_pickup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showChoices();
            }
        });
    }

    private void pay() {
        if (mGoods == null || isOrderCreated) {
            return;
        }
        boolean real = ServiceConstants.getGoodsType(mGoods.getType()) == ServiceConstants.GOODS_TYPE.REAL;
        if (real && (isSelfTake() ? mSelfTake == null : mAddress == null)) {
            ToastUtils.showResTips(isSelfTake() ? R.string.store_select_self_take : R.string.store_choose_address);
            return;
        }
        sendEventWithGoodsid("social_shop_orderConfirm_pay_click");
        double goodsAmount = mGoods.getPrice() * mQuantity;
        String contactName = mAddress != null ? mAddress.getConsignee() : null;
        mPayUtil.createOrderAndPay(mGoods.getCurrency(), Collections.singletonList(new OrderPostBean(mGoodsId, mGoods.getSkuId(), mQuantity)),
                real && !isSelfTake() ? mAddress.getId() : null, goodsAmount, getShipFee(), goodsAmount + getShipFee(),
                ((EditText) findViewById(R.id.et_remark)).getText().toString(), false, isSelfTake() ? 1 : 0,
                contactName, mAddress != null ? mAddress.getMobile() : null, mSelfTake != null ? mSelfTake.getId() : null);
    }

    final void sendEventWithGoodsid(String eventId) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", mGoodsId);
        EventReporter.getInstance().reportEventWithParams(this, eventId, params);
    }

    /**
     * A paid order's result shows the amounts of the order, read again as the order detail has them.
     */
    final void toPayResultActivity() {
        if (!mIsPaySuccess) {
            PayResultActivity.startWhenFail(this, mPayUtil.getOrderId());
            finish();
            return;
        }
        final String orderId = mPayUtil.getOrderId();
        StoreUtils.sendCommand(this, new ContextRequestCommand<OrderDetail>(this) {
            @Override
            public OrderDetail doRequest() throws Exception {
                return ServiceFactory.INSTANCE.getOrdersService().getOrderDetail(orderId);
            }
        }, new ActivityCallback<OrderDetail>(this) {
            @Override
            public void handleSuccess(OrderDetail detail) {
                PayResultActivity.startWhenSuc(NewStoreOrderConfirmActivity.this, orderId, false, (ArrayList<OrderAmountInfo>) detail.getTotal());
                finish();
            }

            @Override
            public void handleFailure(Exception e) {
                PayResultActivity.startWhenSuc(NewStoreOrderConfirmActivity.this, orderId, false, null);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || mGoods == null) {
            return;
        }
        if (requestCode == REQUEST_ADDRESS) {
            mAddress = (ReceiptAddressInfo) data.getSerializableExtra("KEY_ADDRESS_INFO");
        } else if (requestCode == REQUEST_SELF_TAKE) {
            mSelfTake = (SelfTakesInfo) data.getSerializableExtra(SelectSelfTakeActivity.KEY_SELF_TAKE);
            ((RadioGroup) findViewById(R.id.rg_pickup)).check(R.id.rb_self_take);
        }
        showChoices();
    }

    @Override
    protected void onDestroy() {
        EventBus.unregisterReceiver(mPayResultReceiver);
        mPayUtil.release();
        super.onDestroy();
    }
}
