/*
 * Adapter base that keeps its items in one list. The list is created on the first add or addAll,
 * or handed in through setList. Every method that changes the items calls notifyDataSetChanged so
 * the attached view refreshes, and subclasses supply only getView.
 */
package com.nd.sdp.android.ndvote.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Null until the first add, addAll or setList; getCount and getItem treat null as empty.
     */
    protected java.util.List<T> mList;
    protected AbsListView mListView;
    protected LayoutInflater mInflater;

    public BaseListAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 添加
     *
     * @param item
     */
    public void add(T item) {
        if (mList == null) {
            mList = new ArrayList<T>();
        }
        mList.add(item);
        notifyDataSetChanged();
    }

    /**
     * 添加all
     *
     * @param items
     */
    public void addAll(List<T> items) {
        if(mList == null){
            mList = new ArrayList<T>();
        }
        // A null items argument throws a NullPointerException.
        mList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 删除
     * @param position
     */
    public void delete(int position){
        if(mList != null){
            // An index outside 0..size-1 throws an IndexOutOfBoundsException from List.remove.
            mList.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * 删除所有
     */
    public void deleteAll(){
        if(mList != null && mList.size() > 0){
            // Removing the list's own elements leaves it empty; nothing is notified when it is
            // already empty or null.
            mList.removeAll(mList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return (mList == null ? 0 : mList.size());
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list still throws from List.get.
        return (mList == null ? null : mList.get(position));
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id drops by one each time an earlier item is deleted.
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        // Stores the caller's list itself, not a copy, so later add and delete calls change that
        // list too.
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setList(T[] data) {
        // Copies the array into a fresh list, so later adapter changes leave the array untouched;
        // a null array throws a NullPointerException.
        List<T> list = new ArrayList<T>(data.length);
        for (T element : data) {
            list.add(element);
        }
        setList(list);
    }

    public AbsListView getListView() {
        return mListView;
    }

    public void setListView(AbsListView listView) {
        mListView = listView;
    }
}
