/*
 * Shows image options as a grid. Each item gets a cell in a VoteOptionGridView, and that grid is
 * placed in the container. Tapping a picture opens the photo viewer with the option text as its
 * caption. Tapping the selection icon goes through clickCheck. The overridden notifyDataSetChanged
 * rebuilds the grid only when new data arrives; a selection change only rebinds the cached cells.
 */
package com.nd.sdp.android.ndvote.module.voteoption.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.CsManager;

public class VoteOptionPicAdapter extends VoteOptionBaseAdapter {

    private int mColumns = 2;
    private VoteOptionGridView mGridView = null;
    
    public VoteOptionPicAdapter(Context context, LinearLayout container, int columns){
        super(context, container);
        mColumns = columns;
        // One grid instance is reused across data changes. It is emptied and refilled in
        // notifyDataSetChanged.
        mGridView = new VoteOptionGridView(mContext, mColumns);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }
    
    /**
     * An item whose flag is already set when it is bound is added to checkList, so incoming
     * checked states appear. From then on, membership in checkList decides the flag and the
     * drawables. Single-select votes use the individual icons and multi-select votes use the tick
     * icons.
     */
    private void setCheck(ViewHolder holder, VoteItem voteItem){

        if (voteItem.isCheck() && !checkList.contains(voteItem))
        {
            checkList.add(voteItem);
        }
        
        int unCheckIconId = 0;
        int checkIconId = 0;
        
        if(!mVoteInfo.isMutilSelect()){
            unCheckIconId = R.drawable.ndvote_vote_pic_individual_normal;
            checkIconId = R.drawable.ndvote_vote_pic_individual_choose;
        }else{
            unCheckIconId = R.drawable.ndvote_vote_pic_tick_normal;
            checkIconId = R.drawable.ndvote_vote_pic_tick_choose;
        }

        if (checkList.contains(voteItem)) {
            voteItem.setIsCheck(true);
            holder.mask.setBackgroundResource(R.drawable.ndvote_vote_pic_option_choose);
            holder.selectImg.setBackgroundResource(checkIconId);
        } else {
            voteItem.setIsCheck(false);
            holder.mask.setBackgroundResource(R.drawable.ndvote_vote_pic_option_normal);
            holder.selectImg.setBackgroundResource(unCheckIconId);
        }
    }
    
    /**
     * Click listeners, text and image are set only when the cell is created. A cached cell is only
     * rebound by setCheck. The listeners keep the item they were created for, which matches
     * because the cache is cleared whenever new data is set.
     */
    @Override
    protected View getVoteView(int position, View convertView, final VoteItem voteItem)
    {

        ViewHolder holder = null;
        if (null == convertView)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.ndvote_vote_option_pic_list_item, null);
            holder.iconImg = (ImageView) convertView.findViewById(R.id.item_pic_image_view);
            holder.selectImg = (ImageView) convertView.findViewById(R.id.item_pic_select_img);
            holder.voteText = (TextView) convertView.findViewById(R.id.item_pic_vote_text);
            holder.mask = (ImageView) convertView.findViewById(R.id.item_pic_mask);
            
            convertView.setTag(holder);
            
            holder.iconImg.setOnClickListener(new View.OnClickListener()
            {
                {
                    if (Boolean.FALSE)
                    {
                        System.out.println(Hack.class);
                    }
                }
                
                @Override
                public void onClick(View arg0)
                {
                    try
                    {
                        // Any exception raised while opening the viewer is swallowed.
                        openPhotoView(voteItem.getDentryId(), voteItem.getItemText());
                    }
                    catch (Exception e)
                    {
                        
                    }
                }
            });
            
            
            holder.selectImg.setOnClickListener(new View.OnClickListener()
            {
                {
                    if (Boolean.FALSE)
                    {
                        System.out.println(Hack.class);
                    }
                }
                
                @Override
                public void onClick(View arg0)
                {
                    clickCheck(voteItem);
                }
            });
            
            holder.voteText.setText(voteItem.getItemText());
            displayIcon(holder.iconImg, voteItem.getDentryId(), CsManager.CS_FILE_SIZE.SIZE_160);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        setCheck(holder, voteItem);

        return convertView;
    }
    
    @Override
    protected void notifyDataSetChanged(boolean isChecked)
    {
        // When the list is empty this returns before anything is removed, so the previously shown
        // grid stays on screen.
        if (mList == null || mList.size() <= 0)
        {
            return;
        }
        
        // A data change drops the cached cells and empties both the grid and the container, so
        // nothing from the old data survives the rebuild.
        if (!isChecked)
        {
            mViews.clear();
            mGridView.removeAllViews();
            mContainer.removeAllViews();
        }
        
        
        for (int i = 0; i < mList.size(); i++)
        {
            View view;
            if (mViews.size() < mList.size())
            {
                view = getView(i, null, null);
                mViews.add(view);
            }
            else
            {
                view = getView(i, mViews.get(i), null);
            }
            
            // On a selection change the cells are already in the grid. They are rebound but not
            // added a second time.
            if (!isChecked)
            {
                mGridView.addView(view);
            }
        }
        
        // The grid is added only after it has been filled, as the container's only child.
        if (!isChecked)
        {
            mContainer.addView(mGridView);
        }
    }
    
    
    private static class ViewHolder {
    	public ImageView iconImg;
    	public TextView voteText;
    	public ImageView selectImg;
    	public ImageView mask;

    	private ViewHolder() {
    	    if (Boolean.FALSE) {
    	        System.out.println(Hack.class);
    	    }
    	}
    }

}
