/*
 * Shows a list of DistrictInfo records in a list view, one row per district showing only its name.
 * setDistricts replaces the data and refreshes the list, and getDistrict and getItem read from it.
 * getView inflates a row layout only for a fresh view and keeps its name view in a holder stored
 * as the view's tag, so later binds only set the text.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.storesdk.bean.address.DistrictInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class DistrictAdapter extends BaseAdapter
{

    private Context context;
    private List<DistrictInfo> districts;

    public DistrictAdapter(Context context)
    {
        this.context = context;
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    public DistrictInfo getDistrict(int position)
    {
        DistrictInfo district = null;
        if(null != districts && districts.size() > 0 && position >= 0)
        {
            district = districts.get(position);
        }

        return district;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so the caller's later edits show up after
     * the next refresh; null is replaced with an empty list so getCount returns 0.
     */
    public void setDistricts(List<DistrictInfo> districts)
    {
        if (districts == null){
            this.districts = new ArrayList<>();
        }else{
            this.districts = districts;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return districts != null ? districts.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return getDistrict(position);
    }

    @Override
    public long getItemId(int position)
    {
        return districts != null ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        DistrictViewHolder viewHolder;

        // A new row is inflated only when the list has no recycled view to offer; a recycled view
        // already carries its holder in its tag.
        if(null == convertView)
        {
            viewHolder = new DistrictViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.store_select_address_adapter,null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (DistrictViewHolder) convertView.getTag();
        }

        DistrictInfo districtInfo = getDistrict(position);
        viewHolder.nameView.setText(districtInfo.getName());
        return convertView;
    }

    private class DistrictViewHolder
    {
        TextView nameView;

        private DistrictViewHolder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }
    }

}
