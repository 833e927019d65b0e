/*
 * Renders a list of VoteItem rows into a LinearLayout supplied by the caller, without a ListView.
 * Each index gets one cached row view, and notifyDataSetChanged clears the container and rebinds
 * the cached views to the current items in order. setList or add must run whenever the list grows,
 * because they create the cached views that notifyDataSetChanged reads by index. Rows edit the
 * item text, show an image button in picture mode and show a delete button once there are more
 * than two items. Deletes and image taps go to the listener, which owns the change to the list.
 */
package com.nd.sdp.android.ndvote.module.votepublish.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.init.ImageLoaderManager;
import com.nd.sdp.android.ndvote.util.DentryUrlUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建投票选项的Adapter
 */
public class VotePublishOptionsViewAdapter {

    protected List<VoteItem> mList;
    /**
     * Cached row views by index. The cache only grows, so after deletions it can hold more views
     * than there are items, and the spare views are not added to the container.
     */
    private List<View> mViewList = new ArrayList<View>();
    protected LayoutInflater mInflater;
    private Context mContext;
    protected LinearLayout mContainer;
    private OnPublishOptionsAdapterListener mListener;
    private static class ViewHolder{
        public ImageView addIcon;
        public EditText itemText;
        public ImageView delIcon;
    }
    /**
     * Fixed at construction; picture mode shows the image button on every row.
     */
    private boolean isPicType = false;

    public VotePublishOptionsViewAdapter(Context context, LinearLayout container, OnPublishOptionsAdapterListener listener, boolean isPicType){
        mContext = context;
        mContainer = container;
        mListener = listener;
        this.isPicType = isPicType;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Binds the item at position into convertView, inflating a new row when convertView is null.
     * The position is kept in the EditText tag, so the single watcher attached at inflation writes
     * to whatever index the row currently shows.
     */
    private View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ndvote_vote_publish_options_list_item, null);
            holder = new ViewHolder();
            holder.addIcon = (ImageView) convertView.findViewById(R.id.ndvote_publish_options_list_item_pic);
            holder.itemText = (EditText) convertView.findViewById(R.id.ndvote_publish_options_list_item_text);
            holder.itemText.setTag(position);
            holder.delIcon = (ImageView) convertView.findViewById(R.id.ndvote_publish_options_list_item_delItem);
            // The watcher caps the text at 50 characters; empty text is stored as an empty string.
            holder.itemText.addTextChangedListener(new VoteTextWatcher(holder.itemText, 50, new VoteTextWatcher.OnTextWatcherListener() {
                @Override
                public void afterTextChanged(Editable s) {
                    int index = (Integer)holder.itemText.getTag();
                    if(!TextUtils.isEmpty(s.toString())) {
                        mList.get(index).setItemText(s.toString());
                    } else {
                        mList.get(index).setItemText("");
                    }
                }
            }));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.itemText.setTag(position);
        }
        // The click listeners capture this item and position and are set again on each bind, so
        // they follow the current data.
        final VoteItem item = mList.get(position);
        if(isPicType){
            holder.addIcon.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(item.getDentryId())){
                String dentryUrl = DentryUrlUtils.getDentryUrl(item.getDentryId());
                ImageLoader.getInstance().displayImage(dentryUrl, holder.addIcon, ImageLoaderManager.getDisplayImageOptions());
            }else {
                holder.addIcon.setImageResource(R.drawable.ndvote_add_photo_selector);
            }
            holder.addIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null){
                        mListener.onAddItemImg(mList, item, position);
                    }
                }
            });
        }else {
            holder.addIcon.setVisibility(View.GONE);
        }
        String text = item.getItemText();
        if(!TextUtils.isEmpty(text)){
            holder.itemText.setText(text);
        }else{
            holder.itemText.setText("");
            // Empty rows show a numbered hint; for example, position 0 gets the prefix "1、" before
            // the string resource.
            String prefix = (position + 1) + "\u3001";
            String hint = mContext.getResources().getString(R.string.ndvote_publish_options_ItemEditTextHint);
            hint = prefix + hint;
            holder.itemText.setHint(hint);
        }
        // Delete is offered only when there are more than two items, so the rows cannot drop below
        // two. At exactly two the button is hidden.
        if(getCount() > 2){
            holder.delIcon.setVisibility(View.VISIBLE);
            holder.delIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null){
                        mListener.onDeleteItem(mList, item, position);
                    }
                }
            });
        }else {
            holder.delIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void add(VoteItem ndvoteItem) {
        if(mList == null) {
            mList = new ArrayList<VoteItem>();
        }
        mList.add(ndvoteItem);
        // The view for the new last index is built before the re-render, so the cache keeps pace
        // with the list size.
        mViewList.add(getView(getCount() - 1, null, null));
        notifyDataSetChanged();
    }

    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    public void notifyDataSetChanged(){
        // Clearing also removes the rows of any other adapter sharing this container, which is how
        // switching type replaces the shown rows.
        mContainer.removeAllViews();
        if(mList != null && mList.size() > 0){
            for(int i = 0; i < mList.size(); i++){
                // mViewList must hold at least mList.size() views here, or get throws
                // IndexOutOfBoundsException.
                View v = getView(i, mViewList.get(i), null);
                mContainer.addView(v);
            }
        }
    }

    /**
     * Takes the list by reference. Views are created only for indexes beyond the cache; for
     * example, a cache of 2 and a list of 3 builds one view for index 2. A null or empty list
     * leaves the container unchanged.
     */
    public void setList(List<VoteItem> list){
        mList = list;
        if(mList != null && mList.size() > 0){
            for(int i = mViewList.size(); i < mList.size(); i ++){
                View v =     getView(i, null, null);
                mViewList.add(v);
            }
            notifyDataSetChanged();
        }
    }

    public interface OnPublishOptionsAdapterListener {
        void onDeleteItem(List<VoteItem> list, VoteItem item, int position);
        void onAddItemImg(List<VoteItem> list, VoteItem item, int position);
    }
}
