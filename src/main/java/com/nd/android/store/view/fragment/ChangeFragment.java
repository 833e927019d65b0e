/*
 * Builds an exchange request for the first goods of an order passed in the arguments. onCreate
 * fetches that goods' detail so the host can call hasInventory. Tapping the reason field opens the
 * reason picker with request code 1, and onActivityResult writes the chosen text into the field.
 * getRequestInfo then turns the form into an AfterSaleRequsetInfo, or returns null when no reason
 * is set.
 */
package com.nd.android.store.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.nd.android.store.R;
import com.nd.android.store.command.ActivityCallback;
import com.nd.android.store.command.ContextRequestCommand;
import com.nd.android.store.core.StoreUtils;
import com.nd.android.store.core.ToastUtils;
import com.nd.android.store.view.activity.OrderCancelReasonActivity;
import com.nd.android.store.view.base.StoreBaseFragment;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.aftersale.AfterSaleRequsetInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.order.OrderDetail;

/**
 * Form for an exchange of an order's goods: a reason from the picker and an explanation. It
 * loads the goods, to tell whether they are still on sale and in stock.
 */
public class ChangeFragment extends StoreBaseFragment {
    private EditText mEtReason;
    private EditText mEtExplain;
    /**
     * Read from the arguments in onCreate, so the fragment has to be made through getInstance.
     */
    private OrderDetail mOrderDetail;
    private GoodsDetailInfo mGoodsDetailInfo;

    public static ChangeFragment getInstance(OrderDetail orderDetail) {
        ChangeFragment fragment = new ChangeFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read back in onCreate.
        bundle.putSerializable("orderdetail", orderDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderDetail = (OrderDetail) getArguments().getSerializable("orderdetail");
        // Only the first goods of the order is fetched; getRequestInfo sends that same goods id.
        final String goodsId = mOrderDetail.getGoodsList().get(0).getGoodsId();
        StoreUtils.sendCommand(getActivity(), new ContextRequestCommand<GoodsDetailInfo>(getActivity()) {
            @Override
            public GoodsDetailInfo doRequest() throws Exception {
                return ServiceFactory.INSTANCE.getGoodsService().getGoodsDetail(goodsId);
            }
        }, new ActivityCallback<GoodsDetailInfo>(getActivity()) {
            @Override
            public void handleSuccess(GoodsDetailInfo data) {
                // Kept for hasInventory and getGoodsDetailInfo; on failure it stays null and only
                // a toast is shown.
                mGoodsDetailInfo = data;
            }

            @Override
            public void handleFailure(Exception e) {
                ToastUtils.showErrorTips(e, R.string.store_network_unavailable);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.store_fragment_change, container, false);
        mEtReason = (EditText) v.findViewById(R.id.et_reason);
        mEtExplain = (EditText) v.findViewById(R.id.et_explain);
        // A null key listener stops typing in the field, so its text comes only from the picker
        // result.
        mEtReason.setKeyListener(null);
        mEtReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(new Intent(getActivity(), OrderCancelReasonActivity.class), 1);
            }
        });
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves the current reason in place.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            mEtReason.setText(data.getStringExtra("cancel_order_reason"));
        }
    }

    /**
     * null until the goods are loaded.
     */
    public GoodsDetailInfo getGoodsDetailInfo() {
        return mGoodsDetailInfo;
    }

    public boolean hasInventory() {
        // False both while the goods are still loading and when stock is zero or less, so a caller
        // cannot tell these cases apart here.
        return mGoodsDetailInfo != null && mGoodsDetailInfo.getInventory() > 0;
    }

    /**
     * The exchange request, or null after a toast when no reason is chosen.
     */
    public AfterSaleRequsetInfo getRequestInfo() {
        String reason = mEtReason.getText().toString();
        // isEmpty does not trim, so only a truly empty field counts as no reason.
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showResTips(R.string.store_tip_change_choose_reason);
            return null;
        }
        AfterSaleRequsetInfo info = new AfterSaleRequsetInfo();
        // Type 2 is set for every request built here.
        info.setType(2);
        info.setOrder_id(mOrderDetail.getOrderId());
        info.setReason(reason);
        info.setExplanation(mEtExplain.getText().toString());
        info.setGoods_id(mOrderDetail.getGoodsList().get(0).getGoodsId());
        // Express name and number are sent as empty strings rather than left unset.
        info.setExpress("");
        info.setExpress_number("");
        return info;
    }
}
