/*
 * Renders vote options straight into a LinearLayout by calling adapter-style methods itself, with
 * no AdapterView involved. setData stores the VoteInfo, empties the selection and calls setList,
 * and setList rebuilds every row through notifyDataSetChanged(false). A click on an option goes to
 * clickCheck, which updates checkList and the items' check flags and then calls
 * notifyDataSetChanged(true), so the cached views in mViews are rebound in place. Subclasses build
 * and bind each row in getVoteView. Shared helpers compute rounded percentages, load images by
 * dentry id and open a full-screen photo viewer with an optional caption.
 */
package com.nd.sdp.android.ndvote.module.voteoption.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerFragment;
import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerManager;
import com.nd.android.sdp.common.photoviewpager.callback.OnViewCreatedListenerV2;
import com.nd.android.sdp.common.photoviewpager.pojo.PicInfo;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.init.ImageLoaderManager;
import com.nd.sdp.android.ndvote.util.ViewDirectionUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class VoteOptionBaseAdapter {
    protected Context mContext;
    protected LinearLayout mContainer;
    protected LayoutInflater mInflater;
    protected List<VoteItem> mList;

    protected DisplayImageOptions circleOptions;

    /**
     * Row views cached in the same order as mList. They are passed back as convertView when rows
     * are rebound after a selection change, and cleared when new data arrives.
     */
    protected List<View> mViews = new ArrayList<View>();

    protected VoteInfo mVoteInfo = null;
    
    /**
     * Items currently selected. In single-select votes clickCheck keeps at most one entry here.
     * setData empties it before new items are bound.
     */
    protected List<VoteItem> checkList = new ArrayList<VoteItem>();
    
    protected boolean isShowLastItemDivider = true;

    public VoteOptionBaseAdapter(Context context, LinearLayout container)
    {
        mContext = context;
        mContainer = container;
        mInflater =  (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }   

    /**
     * The null branch only matters if a subclass has set checkList to null; otherwise the existing
     * list object is emptied and kept.
     */
    private void resetCheckList()
    {
        if (checkList == null)
        {
            checkList = new ArrayList<VoteItem> ();
        }
        else
        {
            checkList.clear();
        }
    }
    
    /**
     * Needs setData to have run, because mVoteInfo is read without a null check. In single-select
     * mode, clicking the selected option deselects it. For example, with A selected, a click on B
     * clears A's flag and leaves [B]. In multi-select mode the click toggles the item's
     * membership. In both modes the item's flag is set to the inverse of its old membership before
     * the rows are rebound.
     */
    protected void clickCheck(VoteItem votelibItem)
    {
        boolean isChecked = checkList.contains(votelibItem);
        if (!mVoteInfo.isMutilSelect())
        {
            if (checkList.size() > 0)
            {
                // The old item's flag has to be cleared here as well, because the pic adapter's
                // setCheck puts any item still flagged as checked back into checkList.
                checkList.get(0).setIsCheck(false);
            }

            checkList.clear();

            if (!isChecked)
            {
                checkList.add(votelibItem);
            }
        }
        else
        {
            if (!isChecked)
            {
                checkList.add(votelibItem);
            }
            else
            {
                checkList.remove(votelibItem);
            }
        }

        votelibItem.setIsCheck(!isChecked);
        notifyDataSetChanged(true);
    }

    /**
     * Returns the share of the total as a percentage truncated to one decimal place. Example: 1
     * vote of 3 gives floor(1000 / 3) = 333, and 333 / 10 = 33.3. When the total is zero or
     * negative the result is 0.
     */
    protected float computePercent(int votesCount){
        long total = mVoteInfo.getVotesCount();
        float percent=0;
        if(total>0){
            percent = (
            		(float) ((int) Math.floor((float)(votesCount*1000)/(float)total)))/10;
        }
        
        // Locale.US makes the formatter write '.' as the decimal separator, which is what
        // Float.valueOf parses. In a locale that uses a comma, the formatted text could not be
        // read back.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat decimalFormat = new DecimalFormat("0.0", symbols);
        return Float.valueOf(decimalFormat.format(percent));
    }
    
    
    /**
     * 使用圆形图片的缓存设置显示图片，其他同displayIcon一样，但不设置Tag
     */
    protected void displayCircleIcon(ImageView view, String denId, CsManager.CS_FILE_SIZE size){
        // The circular display options are built on first use and then reused for every later
        // call.
        try {
            if (circleOptions == null) {
                circleOptions = getCircleCacheOpt();
            }
            // An exception from building the URL or starting the load is printed and swallowed, so
            // the view keeps whatever it showed before.
            String url = CsManager.getDownCsUrlByRangeDen(denId, size);
            ImageAware imageAware = new ImageViewAware(view, false);
            ImageLoader.getInstance().displayImage(url, imageAware, circleOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 不做圆形图片处理
     */
    protected void displayIcon(ImageView imageView, String denId, CsManager.CS_FILE_SIZE size){
        String url = CsManager.getDownCsUrlByRangeDen(denId, size);

        // The tag holds the URL last requested for this view. The load is skipped when the URL is
        // the same, so rebinding after a selection change does not reload the image. A non-null
        // tag is cast to String.
        if (imageView.getTag() == null
                || TextUtils.isEmpty((String) imageView.getTag())
                || !(imageView.getTag().equals(url))) {

            // The tag is set before the load starts, so a failed load is not retried on the next
            // rebind with the same URL.
            imageView.setTag(url);
            ImageAware imageAware = new ImageViewAware(imageView, false);
            try {
                ImageLoader.getInstance().displayImage(url, imageAware,
                        ImageLoaderManager.getDisplayImageOptions());
            } catch (Exception e) {

            }
            
        }
    }
    
    public List<VoteItem> getCheckList()
    {
        return checkList;
    }
    
    /**
     * 圆形图片的缓存设置
     */
    protected DisplayImageOptions getCircleCacheOpt() {
        // The same placeholder is shown while loading, for an empty URI and on failure. The disk
        // cache is the loader's, capped by ImageLoaderManager's configuration.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ndvote_image_loading_cicle).showImageForEmptyUri(R.drawable.ndvote_image_loading_cicle)
                .showImageOnFail(R.drawable.ndvote_image_loading_cicle).cacheInMemory(true)
                .cacheOnDisk(true).build();
    }
    
    /**
     * Stays 0 until both a VoteInfo and an item list have been supplied.
     */
    protected int getCount(){
        return mVoteInfo == null || mList == null ? 0 : mList.size();
    }

    /**
     * An out-of-range position throws from List.get and does not return null.
     */
    protected Object getItem(int position){
        return mList == null ? null : mList.get(position); 
    }

    protected long getItemId(int position){
        return position;
    }

    /**
     * The parent argument is ignored. mList must be non-null when this is called.
     */
    public View getView(int position, View convertView, ViewGroup parent){
        return getVoteView(position, convertView, mList.get(position));
    }

    protected abstract View getVoteView(int position, View convertView, VoteItem voteItem);
    
    
    /**
     * When isChecked is true the rows are rebound from the cache. When it is false the data has
     * been replaced, so the cache is dropped. In both cases the container is emptied first and the
     * rows are added back in list order.
     */
    protected void notifyDataSetChanged(boolean isChecked)
    {
        mContainer.removeAllViews();
        if (!isChecked)
        {
            mViews.clear();
        }
        
        // For an empty or null list, the container is left empty after the removal above.
        if (mList == null || mList.size() <= 0)
        {
            return;
        }
        
        for (int i = 0; i < mList.size(); i++)
        {
            View view;
            // Rows are created while the cache holds fewer views than there are items. Example: 3
            // items and an empty cache produce 3 new views; after a click the cache holds 3, so
            // every row is rebound through its cached view.
            if (mViews.size() < mList.size())
            {
                view = getView(i, null, null);
                mViews.add(view);
            }
            else
            {
                view = getView(i, mViews.get(i), null);
            }
            
            mContainer.addView(view);
        }
    }
    
    /**
     * Returns without doing anything if there is no dentry id, or if the id resolves to an empty
     * URL. The single picture is used both as the preview and as the full image.
     */
    protected void openPhotoView(String denId, final String txt){
        
        if (TextUtils.isEmpty(denId))
        {
            return;
        }
        
        String url = CsManager.getDownCsUrlByRangeDen(denId);
        if (TextUtils.isEmpty(url))
        {
            return;
        }
        
        PicInfo pic = PicInfo.newBuilder().previewUrl(url).url(url).build();
        List<PicInfo> picList = new ArrayList<PicInfo>();
        picList.add(pic);
        
        Activity act = null;
        try
        {
            // The hosting Activity is unwrapped from the context. Any failure counts as having no
            // Activity, and then the viewer is not opened.
            act = StyleUtils.contextThemeWrapperToActivity(mContext);
        }
        catch (Exception e)
        {
            act = null;
        }
        
        if (act != null)
        {
            PhotoViewPagerFragment frag = PhotoViewPagerManager.startView(act, null, picList, 0, null, null);
            // A caption is added only when the viewer fragment was returned and the text is not
            // empty. It is attached once the viewer's layout has been created.
            if (frag != null && !TextUtils.isEmpty(txt))
            {
                frag.setOnViewCreatedListenerV2(new OnViewCreatedListenerV2(){
                    {
                        if (Boolean.FALSE)
                        {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onViewCreated(RelativeLayout layout)
                    {
                        if (layout != null)
                        {
                            // A black band pinned to the bottom at alpha 100 of 255, so the photo
                            // shows through behind the caption text.
                            RelativeLayout maskLayout = new RelativeLayout(mContext);
                            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            maskLayout.setBackgroundColor(Color.parseColor("#000000"));
                            maskLayout.getBackground().setAlpha(100);
                            maskLayout.setPadding(10, 15, 10, 15);
                            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            param.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            layout.addView(maskLayout, param);
                            
                            TextView tv = new TextView(mContext);
                            // Text alignment follows the layout direction of the option container,
                            // so right-to-left layouts align the caption to the right.
                            if (ViewDirectionUtil.isRtl(mContainer))
                            {
                                tv.setGravity(Gravity.RIGHT);
                            }
                            else
                            {
                                tv.setGravity(Gravity.LEFT);
                            }
                            tv.setText(txt);
                            tv.setTextColor(mContext.getResources().getColor(
                                    R.color.ndvote_optionlist_item_pic_text_color));
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    mContext.getResources().getDimensionPixelSize(R.dimen.ndvote_votelist_item_content_textSize));
                            RelativeLayout.LayoutParams txtParam = 
                                    new RelativeLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            txtParam.addRule(RelativeLayout.CENTER_VERTICAL);
                            maskLayout.addView(tv, txtParam);
                        }
                    }
                    
                });
            }
        }
    }
    
    /**
     * A null info is stored and the method returns without touching the rows, so getCount then
     * reports 0. The selection is cleared before setList, so the rebuilt rows do not pick up
     * checks left from the previous vote.
     */
    public void setData(VoteInfo info)
    {
        mVoteInfo = info;

        if (mVoteInfo == null)
        {
            return;
        }

        resetCheckList();
        setList(mVoteInfo.getItems());
    }
    
    public void setLastItemDivider(boolean isShow)
    {
        isShowLastItemDivider = isShow;
    }
    
    protected void setList(List<VoteItem> list)
    {
        mList = list;
        notifyDataSetChanged(false);
    }

}
