/*
 * Collects a refund request for one order: a reason picked on another screen, an amount, an
 * express number and an explanation. The OrderDetail comes from the arguments and supplies the
 * amount hint, which is the paid amount minus shipping. getRequestInfo checks the inputs in order,
 * showing a tip and returning null at the first failure, and otherwise builds an
 * AfterSaleRequsetInfo of type 1.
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
import com.nd.android.store.core.NumberFormatter;
import com.nd.android.store.core.StoreUtils;
import com.nd.android.store.core.ToastUtils;
import com.nd.android.store.view.base.StoreBaseFragment;
import com.nd.android.storesdk.bean.aftersale.AfterSaleRequsetInfo;
import com.nd.android.storesdk.bean.order.OrderAmountInfo;
import com.nd.android.storesdk.bean.order.OrderDetail;
import com.nd.sdp.imapp.fix.Hack;

public class RefundFragment extends StoreBaseFragment {
    private EditText mEtReason;
    private EditText mEtAmount;
    private EditText mEtOrderNum;
    private EditText mEtExplain;
    private OrderDetail mOrderDetail;

    public RefundFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static RefundFragment getInstance(OrderDetail orderDetail) {
        RefundFragment fragment = new RefundFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderdetail", orderDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String formatDouble(double val) {
        // The currency comes from the first total entry, so an empty total list throws here.
        return StoreUtils.formatPriceByChannel(getActivity(),
                mOrderDetail.getTotal().get(0).getCurrency(), val);
    }

    private double getMostPrice() {
        // The refund cap is the paid amount minus the shipping fee; for example, paying 120.0 with
        // 10.0 shipping allows at most 110.0.
        return mOrderDetail.getPayInfo().getAmount() - mOrderDetail.getShipFee();
    }

    private String getMostPriceText() {
        return formatDouble(mOrderDetail.getPayInfo().getAmount() - mOrderDetail.getShipFee());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with an OK result fills the reason field from the returned extra.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            String field = data.getStringExtra("cancel_order_reason");
            mEtReason.setText(field);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mOrderDetail is null if the argument was missing, and both the hint code and
        // getRequestInfo check for that.
        mOrderDetail = (OrderDetail) getArguments().getSerializable("orderdetail");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.store_fragment_refunding, null);
        mEtReason = (EditText) v.findViewById(R.id.et_reason);
        mEtAmount = (EditText) v.findViewById(R.id.et_amount);
        mEtOrderNum = (EditText) v.findViewById(R.id.et_ordernum);
        mEtExplain = (EditText) v.findViewById(R.id.et_explain);
        // With no key listener the reason field cannot be typed into, so its text changes only
        // through onActivityResult.
        mEtReason.setKeyListener(null);
        mEtReason.setOnClickListener(new ReasonClickListener(this));

        if (mOrderDetail != null && mOrderDetail.getPayInfo() != null) {
            // If formatting throws a NumberFormatException, the hint is simply left unset.
            try {
                mEtAmount.setHint(getString(R.string.store_format_refunding_atmost, getMostPriceText()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return v;
    }

    public AfterSaleRequsetInfo getRequestInfo() {
        String reason = mEtReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showResTips(R.string.store_tip_change_choose_reason);
            return null;
        }

        // This check runs after the reason check, so the reason tip shows first; missing order
        // data returns null without any tip.
        if (mOrderDetail == null || mOrderDetail.getPayInfo() == null) {
            return null;
        }

        double amount = 0;
        double mostPrice = getMostPrice();
        String amountstr = mEtAmount.getText().toString();
        if (TextUtils.isEmpty(amountstr)) {
            ToastUtils.showTips(getString(R.string.store_format_tip_change_wrong_amout, getMostPriceText()));
            return null;
        } else {
            // Double.valueOf throws NumberFormatException for text that is not a number, and this
            // method does not catch it.
            amount = Double.valueOf(amountstr);
            // The amount must lie in (0, cap]: with a cap of 110.0, an amount of 110.0 passes,
            // while 0 and 110.01 fail.
            if (amount <= 0 || amount > mostPrice) {
                ToastUtils.showTips(getString(R.string.store_format_tip_change_wrong_amout, getMostPriceText()));
                return null;
            }
        }

        String ordernum = mEtOrderNum.getText().toString();
        if (TextUtils.isEmpty(ordernum)) {
            ToastUtils.showResTips(R.string.store_tip_enter_right_ordernum);
            return null;
        }

        String explain = mEtExplain.getText().toString();
        // The explanation is limited to 250 as counted by countWords, and the tip reports the
        // excess truncated to an int, so 262.5 gives 12.
        if (NumberFormatter.countWords(explain) > 250.0f) {
            float over = NumberFormatter.countWords(explain) - 250.0f;
            ToastUtils.showTips(getString(R.string.store_format_tip_refundgood_explain_limit_over, (int) over));
            return null;
        }

        AfterSaleRequsetInfo info = new AfterSaleRequsetInfo();
        info.setType(1);
        info.setOrder_id(mOrderDetail.getOrderId());
        info.setReason(reason);
        info.setExpress_number(mEtOrderNum.getText().toString());
        info.setExplanation(mEtExplain.getText().toString());
        info.setAmount(amount);

        // Fields this screen does not collect are sent as empty strings, with a sku of 0.
        info.setExpress("");
        info.setGoods_id("");
        info.setSku_id(0L);
        return info;
    }
}
