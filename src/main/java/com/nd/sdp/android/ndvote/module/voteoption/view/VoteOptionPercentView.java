/*
 * Draws a horizontal progress bar. The background drawable fills the whole view, and the
 * foreground drawable is drawn over it from the start edge to the stored percentage of the width.
 * init sets plain colour drawables from resources. setPercent replaces both drawables and requests
 * a redraw.
 */
package com.nd.sdp.android.ndvote.module.voteoption.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.imapp.fix.Hack;

public class VoteOptionPercentView extends View{

    private Drawable bg;
    private Context context;
    private Drawable src;
    private float percent;
    

    public VoteOptionPercentView(Context context)
    {
        super(context);
        init(context);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }
    
    public VoteOptionPercentView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }
    
    private void init(Context context){
        this.context = context;
        src = new ColorDrawable(getResources().getColor(R.color.ndvote_vote_precent_src_color));
        bg = new ColorDrawable(getResources().getColor(R.color.ndvote_vote_precent_line_color));
    }
    
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if(bg!=null){
            // The background is drawn first so that the foreground fill paints over it.
            bg.setBounds(0, 0, getWidth(), getHeight());
            bg.draw(canvas);
        }
        
        if(src!=null){
            // percent is on a 0–100 scale; with 33.3 and getWidth() at 300, the fill is 99 px
            // wide.
            src.setBounds(0, 0, (int)(percent*getWidth()/100), getHeight());
            src.draw(canvas);
        }
    }
    
    /**
     * percent is on a 0 to 100 scale. Both drawables are loaded again from their resource ids on
     * every call, and invalidate schedules onDraw to apply the new values.
     */
    public void setPercent(int srcIconId, int bgIconId,float percent){
        src = context.getResources().getDrawable(srcIconId);
        bg = context.getResources().getDrawable(bgIconId);
        this.percent = percent;
        invalidate();
    }
    
    
}
