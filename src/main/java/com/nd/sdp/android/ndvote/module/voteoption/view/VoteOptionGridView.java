/*
 * Lays out its children as square cells in a fixed number of columns, filling each row before
 * moving to the next. onMeasure derives the cell size from the width it is given and stores it in
 * mItemWidth and mItemHeight. onLayout then places the children using those stored values, so it
 * depends on a measure pass having run first. The spacing comes from dimension resources, and
 * column order is mirrored for right-to-left layouts.
 */
package com.nd.sdp.android.ndvote.module.voteoption.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.util.ViewDirectionUtil;
import com.nd.sdp.imapp.fix.Hack;

public class VoteOptionGridView extends ViewGroup {

	private Context mContext;
	/**
	 * Two columns by default. Only the constructor that takes a column count changes it. The
	 * spacing values of 10 are replaced by dimension resources in init.
	 */
	private int mColumn = 2;
	private int mHorizontalSpacing = 10;
	private int mVerticalSpacing = 10;
	private int mItemWidth = 0;
	private int mItemHeight = 0;

	
	/**
	 * The column count is assigned after init has run, and both measure and layout read it later.
	 */
	public VoteOptionGridView(Context context,int column) {
        this(context, null);
        mColumn =column;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public VoteOptionGridView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public VoteOptionGridView(Context context, AttributeSet attr,
            int defStyle) {
        super(context, attr, defStyle);
        init(context, attr, defStyle);
    }
    
    private void init(Context context, AttributeSet attr,
            int defStyle){
        mContext = context;
        
        mHorizontalSpacing = mContext.getResources().getDimensionPixelSize(R.dimen.ndvote_optionlist_item_grid_h_spacing);
        mVerticalSpacing = mContext.getResources().getDimensionPixelSize(R.dimen.ndvote_optionlist_item_grid_v_spacing);
        
    }
    
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int count = getChildCount();
        if (count <= 0)
        {
            return;
        }
        
        for (int i = 0; i < count; i++)
        {
            View v = getChildAt(i);
            // Left-to-right, the column is i % mColumn. Right-to-left mirrors it, so with 2
            // columns child 0 lands in the right-hand column. Coordinates are relative to this
            // view.
            int left = (i % mColumn)*(mItemWidth+mHorizontalSpacing);
            if(ViewDirectionUtil.isRtl(VoteOptionGridView.this))
            {
                left = (mColumn  - i % mColumn - 1)*(mItemWidth+mHorizontalSpacing);
            }
            
            // Integer division gives the row. Example: child 3 in 2 columns is in row 1.
            int top = i /mColumn *(mItemHeight+mVerticalSpacing);
            v.layout(left, top, left + mItemWidth, top + mItemHeight);
        }
        
    }

    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The size part of the width spec is used whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        
        // Cells are square. Example: width 320, spacing 10 and 2 columns give (320 - 10) / 2 = 155
        // px per cell.
        mItemWidth = mItemHeight = (width-mHorizontalSpacing*(mColumn-1))/mColumn;
        int childCount = getChildCount();
        
        if (childCount <= 0)
        {
            return;
        }
        
        for (int i = 0; i < childCount; i++)
        {
            // Each child is forced to exactly the cell size, whatever size it asks for.
            getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(mItemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
        }   
        
        // Rows are the child count divided by the column count, rounded up. Example: 5 children in
        // 2 columns give 4 / 2 + 1 = 3 rows, and a height of 3 * 155 + 2 * 10 = 485.
        int rows = (childCount-1)/mColumn + 1;
        int height = rows*mItemHeight + (rows-1)*mVerticalSpacing;
        setMeasuredDimension(width, height);
    }
    
    

}
