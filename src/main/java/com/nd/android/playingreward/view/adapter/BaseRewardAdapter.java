/*
 * Base list adapter holding an untyped item list, an inflater and a context; subclasses fill the
 * list and build the views. A null list counts as empty.
 */
package com.nd.android.playingreward.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public abstract class BaseRewardAdapter extends BaseAdapter {
    protected List items;
    protected LayoutInflater inflater;
    protected Context context;

    public BaseRewardAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list or a negative position.
        return this.items != null && this.items.size() > 0 && position >= 0 ? this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, or 0 when there is no list.
        return this.items != null ? position : 0L;
    }
}
