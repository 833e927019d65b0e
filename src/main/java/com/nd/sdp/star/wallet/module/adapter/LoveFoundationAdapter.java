package com.nd.sdp.star.wallet.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.star.starmodule.util.ImageLoaderUtils;
import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.module.entity.PersonalDonateRowsItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * List adapter for personal donation rows. The list passed in must not be null, since getCount
 * reads its size outside any try.
 */
public class LoveFoundationAdapter extends BaseAdapter {
    private List<PersonalDonateRowsItem> list = null;
    private Context context = null;
    public LoveFoundationAdapter(List<PersonalDonateRowsItem> list, Context context) {
        this.list = list;
        this.context = context;
        // Runs on every construction, against the same ImageLoader singleton. getView calls
        // displayImage, which needs this done first.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(
                context));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids do not follow items after updateList swaps the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception while binding is printed and swallowed. The row may then keep text from
        // the item it showed before recycling.
        try{
            PersonalDonateRowsItem item = list.get(position);
            ViewHolder holder;
            if(convertView==null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.module_wallet_love_detail_item, parent, false);
                // The tag is set before the holder's fields are filled. This works because it is
                // the same holder object.
                convertView.setTag(holder);
                holder.timeName = (TextView)convertView.findViewById(R.id.module_wallet_time_name);
                holder.timeValue = (TextView)convertView.findViewById(R.id.module_wallet_time_value);
                holder.userImage = (ImageView)convertView.findViewById(R.id.module_wallet_item_img);
                holder.moneyNum = (TextView)convertView.findViewById(R.id.module_wallet_item_moneynum);
                holder.moneyFrom = (TextView)convertView.findViewById(R.id.module_wallet_item_moneytv);
                holder.moneyType = (TextView)convertView.findViewById(R.id.module_wallet_item_moneytype);
                holder.moneyUnit = (TextView)convertView.findViewById(R.id.module_wallet_item_moneyunit);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }
            holder.timeName.setText(item.getWeek_str());
            holder.timeValue.setText(item.getDate_str());
            ImageLoader.getInstance().displayImage(item.getPic(),holder.userImage, ImageLoaderUtils.getCircleDisplayOptions());
            // String concatenation turns the amount into text and adds a trailing space before the
            // unit.
            holder.moneyNum.setText(item.getAmount()+" ");
            holder.moneyFrom.setText(item.getBody());
            // Cleared on every bind, so a recycled row never keeps an old type text.
            holder.moneyType.setText("");
            holder.moneyUnit.setText(item.getUnit());
        }catch (Exception e){
            e.printStackTrace();
        }
        return convertView;
    }

    private class ViewHolder{
        private TextView timeName;
        private TextView timeValue;
        private ImageView userImage;
        private TextView moneyNum;
        private TextView moneyFrom;
        private TextView moneyType;
        private TextView moneyUnit;

        private ViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * Keeps the given reference without copying it, then refreshes the list view. The caller must
     * not pass null.
     */
    public void updateList(List<PersonalDonateRowsItem> list){
        this.list = list;
        notifyDataSetChanged();
    }
}
