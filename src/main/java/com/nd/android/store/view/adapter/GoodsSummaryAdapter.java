/*
 * Feeds a load-more recycler view with goods laid out two per row, each row being one
 * StoreGoodsItemView. The goods list can be replaced, appended to or cleared, and the row count
 * and each row's binding are derived from it by halving. onDestroy empties and drops the list,
 * after which the row count is zero.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import widgets.RecyclerView.LoadMoreRecycleViewAdapter;

public class GoodsSummaryAdapter extends LoadMoreRecycleViewAdapter
{
    class GoodsRowViewHolder extends RecyclerView.ViewHolder
    {
        StoreGoodsItemView goodsView;
        public GoodsRowViewHolder(View itemView)
        {
            super(itemView);
            goodsView = (StoreGoodsItemView)itemView;
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }
    }

    private LayoutInflater inflater;
    private Context context;
    private List<GoodsSummaryInfo> goods;

    public GoodsSummaryAdapter(Context context)
    {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }
    
    public void clearGoods(){
       if(goods != null){
           goods.clear();
       }
        notifyDataSetChanged();
    }

    // each row shows two goods; the last row of an odd-sized list has only one
    public void bindRow(GoodsRowViewHolder holder, int position)
    {
        // Row p holds goods 2p and 2p+1; with 5 goods there are 3 rows, and row 2 gets goods[4]
        // with null as its second slot because index 5 does not exist.
        if (position == getRealItemCount() - 1 && goods.size() % 2 != 0){
            holder.goodsView.bindGoods(goods.get(position * 2), null);
        }else{
            holder.goodsView.bindGoods(goods.get(position * 2), goods.get(position * 2 + 1));
        }

    }

    public void setGoods(List<GoodsSummaryInfo> goods)
    {
        // Stores the caller's list itself, so clearGoods and appendGoods also change that list.
        this.goods = goods;
        notifyDataSetChanged();
    }

    public int getGoodsCount(){
        return goods != null ? goods.size() : 0;
    }

    public void appendGoods(List<GoodsSummaryInfo> data)
    {
        if (data != null)
        {

            // Creates the list on the first append, so loading more works even when setGoods was
            // never called.
            if (goods == null)
            {
                goods = new ArrayList<>();
            }

            goods.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getRealItemCount()
    {
        // Rounds up so an odd last item still gets a row: 4 goods give 2 rows, 5 give 3.
        return goods == null ? 0 : (goods.size() + 1) / 2;
    }

    @Override
    public int getRealItemViewType(int position)
    {
        return 0;
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindRow((GoodsRowViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup viewGroup, int i)
    {
        // Rows are built in code rather than inflated, so the holder can cast its itemView
        // straight to StoreGoodsItemView.
        StoreGoodsItemView itemView = new StoreGoodsItemView(context);
        return new GoodsRowViewHolder(itemView);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (goods != null)
        {
            goods.clear();
            goods = null;
        }
    }
}
