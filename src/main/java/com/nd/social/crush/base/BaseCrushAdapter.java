/*
 * Base list adapter that keeps its items in mList, which may stay null until data arrives.
 * getCount and getItem treat a null list as empty. Every method that changes the list calls
 * notifyDataSetChanged so the attached view redraws. Subclasses supply getView and can use
 * mInflater and mContext.
 */
package com.nd.social.crush.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCrushAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList;
    protected LayoutInflater mInflater;
    protected AbsListView mListView;

    public BaseCrushAdapter(Context context) {
        super();

        this.mContext = context;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view shows nothing before setList or add.
        return this.mList == null ? 0 : this.mList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mList == null ? null : this.mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    /**
     * The caller's list is kept by reference, so later add and delete calls also change that same
     * list.
     */
    public void setList(List<T> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * A null array throws on array.length; an empty array gives an empty list, not null.
     */
    public void setList(T[] array) {
        List<T> list = new ArrayList<T>(array.length);
        for (T t : array) {
            list.add(t);
        }

        setList(list);
    }

    public List<T> getList() {
        return this.mList;
    }

    /**
     * The list is created on first use, so add and addAll work without an earlier setList.
     */
    public void add(T t) {
        if (mList == null) {
            mList = new ArrayList<T>();
        }
        mList.add(t);
        notifyDataSetChanged();
    }

    public void addAll(List<T> t) {
        if (mList == null) {
            mList = new ArrayList<T>();
        }
        mList.addAll(t);
        notifyDataSetChanged();
    }

    /**
     * An out-of-range position throws from List.remove; a null list is ignored.
     */
    public void delete(int position) {
        if (mList != null) {
            this.mList.remove(position);
            notifyDataSetChanged();
        }
    }

    public void deleteAll() {
        if (mList != null && mList.size() > 0) {
            // Removing the list from itself empties it but keeps the same list object.
            this.mList.removeAll(this.mList);
            notifyDataSetChanged();
        }
    }

    public void setListView(AbsListView listView) {
        this.mListView = listView;
    }

    public AbsListView getListView() {
        return mListView;
    }
}
