/*
 * Fills a row of two cells, left and right, from goods summaries: each cell gets the name, a price
 * formatted for the goods' currency, a 240-size thumbnail, and a click that opens the order
 * confirm page with goods_id in the query. A null goods makes its cell INVISIBLE rather than GONE,
 * so the cell keeps its space and the other one does not stretch.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.StoreComponent;
import com.nd.android.store.core.StoreUtils;
import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;

/**
 * A row of two goods: picture, name and price each; a tap opens the order page of the goods.
 */
public class StoreGoodsItemView extends LinearLayout {
    private final View[] mCells = new View[2];

    public StoreGoodsItemView(Context context) {
        super(context);
        // RecyclerView.LayoutParams because this view is itself the list item: full width, height
        // from its content.
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.store_goods_item_view, this);
        mCells[0] = findViewById(R.id.cell_left);
        mCells[1] = findViewById(R.id.cell_right);
    }

    /**
     * right is null for the last goods of an odd count.
     */
    public void bindGoods(GoodsSummaryInfo left, GoodsSummaryInfo right) {
        bindCell(mCells[0], left);
        bindCell(mCells[1], right);
    }

    private void bindCell(View cell, final GoodsSummaryInfo goods) {
        cell.setVisibility(goods == null ? INVISIBLE : VISIBLE);
        if (goods == null) {
            return;
        }
        ((TextView) cell.findViewById(R.id.tv_goods_name)).setText(goods.getName());
        ((TextView) cell.findViewById(R.id.tv_goods_price)).setText(StoreUtils.formatPriceByChannel(getContext(), goods.getCurrency(), goods.getPrice()));
        StoreUtils.displayImage2(getContext(), goods.getThumbnail(), CsManager.CS_FILE_SIZE.SIZE_240, (ImageView) cell.findViewById(R.id.iv_goods));
        // Reset on each bind so a reused row opens the goods it now shows; an invisible cell
        // receives no touches, so the listener from its last bind does not fire.
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(getContext(), StoreComponent.PAGE_ORDER_CONFIRM + "?goods_id=" + goods.getGoodsId());
            }
        });
    }
}
