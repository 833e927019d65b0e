/*
 * Binds each order summary to a store_order_list_item row and sends taps on it to the
 * OrderListener. Each row gets the status text from StoreUtils, built from the first goods' gift
 * receiver and the user map, plus the first goods' name, the totals joined with "+", a commented
 * mark and a pay button. The owner feeds in users and commented info as they arrive, and both maps
 * are read again each time a row is bound.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.cmtirt.bean.interaction.CmtIrtCommentedInfo;
import com.nd.android.store.R;
import com.nd.android.store.core.StoreUtils;
import com.nd.android.store.view.base.StoreBaseAdapter;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;
import com.nd.android.storesdk.bean.order.OrderSummary;
import com.nd.smartcan.accountclient.core.User;

import java.util.HashMap;
import java.util.Map;

/**
 * Orders, one a row: state, first goods, totals, whether it is commented, and a pay button while
 * it waits for payment.
 */
public class OrderListAdapter extends StoreBaseAdapter<OrderSummary, RecyclerView.ViewHolder> {
    /**
     * Set through setOrderListener before a row or pay button can be clicked, since both click
     * handlers call it directly.
     */
    private OrderListener mListener;
    /**
     * Grows over the adapter's life: setUserMap merges into it, and a uid sent again takes the
     * newer User.
     */
    private Map<Long, User> mUserMap = new HashMap<>();
    /**
     * Only the presence of an order id as a key is read, so any entry at all marks that order as
     * commented.
     */
    private Map<String, CmtIrtCommentedInfo> mCommentedInfoMap = new HashMap<>();

    public interface OrderListener {
        void onItemClick(OrderSummary order);

        void onGoPay(OrderSummary order);
    }

    public OrderListAdapter(Context context) {
        super(context);
    }

    public void setOrderListener(OrderListener listener) {
        mListener = listener;
    }

    /**
     * The gift receivers, by uid; added to those known.
     */
    public void setUserMap(Map<Long, User> users) {
        // notifyDataSetChanged rebinds visible rows so their status text can use receiver names
        // that arrive after the first bind.
        mUserMap.putAll(users);
        notifyDataSetChanged();
    }

    /**
     * The commented orders, by order id.
     */
    public void setCommentedInfoMap(Map<String, CmtIrtCommentedInfo> commented) {
        // The caller's map itself replaces the old one, not a merge; rows read it when they are
        // next bound.
        mCommentedInfoMap = commented;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; views are
        // looked up by id on each bind instead of being held in the holder.
        return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.store_order_list_item, parent, false)) {
        };
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OrderSummary order = getItem(position);
        View row = holder.itemView;
        // Only the first goods is shown; a null or empty goods list gives a blank name and a null
        // gift receiver for the status text.
        OrderGoodsInfo goods = order.getGoodsList() == null || order.getGoodsList().isEmpty() ? null : order.getGoodsList().get(0);
        ((TextView) row.findViewById(R.id.tv_order_status)).setText(StoreUtils.getOrderStatusText(mContext, order.getType(),
                goods == null ? null : goods.getGiftReceiver(), mUserMap, order.getStatus(), order.getPickupType()));
        ((TextView) row.findViewById(R.id.tv_goods_name)).setText(goods == null ? "" : goods.getGoodsName());
        ((TextView) row.findViewById(R.id.tv_order_total)).setText(order.getTotal() == null ? "" : StoreUtils.joinAmounts(mContext, order.getTotal(), "+"));
        row.findViewById(R.id.tv_order_commented).setVisibility(mCommentedInfoMap.containsKey(order.getOrderId()) ? View.VISIBLE : View.GONE);
        View pay = row.findViewById(R.id.btn_order_pay);
        // Status 0 is the only one given a pay button; the listener is still attached when hidden,
        // but a GONE view gets no clicks.
        pay.setVisibility(order.getStatus() == 0 ? View.VISIBLE : View.GONE);
        // New listeners are set on every bind so a recycled row acts on the order it now shows,
        // not on the one it showed before.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onGoPay(order);
            }
        });
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(order);
            }
        });
    }
}
