/*
 * Abstract list adapter that keeps its own copy of a list of items and answers the count, item and
 * id queries from it, leaving view creation to subclasses; setItems and clearItems each refresh
 * attached views through notifyDataSetChanged.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础适配器，将一些通用的方法抽取到了此处
 */
public abstract class BaseListAdapter<T> extends BaseAdapter
{

    protected LayoutInflater inflater;
    protected Context context;
    protected List<T> items;

    public BaseListAdapter(Context context)
    {
        inflater = LayoutInflater.from(context);
        this.context = context;
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    public void clearItems()
    {
        if (items != null && !items.isEmpty())
        {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter until
     * setItems is called again; null gives an empty list rather than a null field.
     */
    public void setItems(List<T> items)
    {
        if (items == null)
        {
            this.items = new ArrayList<>();
        }
        else
        {
            this.items = new ArrayList<>(items);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position)
    {
        return items != null && items.size() > 0 && position >= 0 ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return items != null ? position : 0;
    }
}
