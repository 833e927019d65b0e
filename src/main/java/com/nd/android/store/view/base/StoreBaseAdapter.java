/*
 * Keeps the data rows of a LoadMoreRecycleViewAdapter, which takes its real item count and view
 * type from here while subclasses create and bind the rows. Pages are appended with
 * addDataToFooter and the list is emptied with clear, each followed by a full
 * notifyDataSetChanged. Every row reports view type 0.
 */
package com.nd.android.store.view.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

import widgets.RecyclerView.LoadMoreRecycleViewAdapter;

/**
 * Base of the store's list adapters: one row a datum, rows appended page by page.
 */
public abstract class StoreBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends LoadMoreRecycleViewAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Positions index only this list; the footer of the load-more adapter is not part of it.
     */
    protected List<T> mData = new ArrayList<>();

    public StoreBaseAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void addDataToFooter(List<T> data) {
        // A null page is dropped without a refresh; an empty page still triggers one.
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * The data rows, the footer aside.
     */
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getRealItemCount() {
        return getCount();
    }

    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }
}
