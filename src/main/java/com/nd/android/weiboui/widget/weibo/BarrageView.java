/*
 * A vertical layout that rebuilds its rows from scratch on every change. Each setter stores its
 * value and calls showItems, which makes one single-line TextView per visible row from the
 * adapter's text. startScroll schedules the step runnable, which advances currentItem and
 * reschedules itself every STEP ms until stopScroll removes it.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.weiboui.R;
import com.nd.android.weiboui.adapter.BarrageAdapter;

/**
 * A card's running comments: visibleItems rows of its adapter from the current item, moving on
 * one row every two seconds while scrolling (from the first again when cyclic), over a shadow
 * as dark as the post is hot (0 to 3).
 */
public class BarrageView extends LinearLayout {
    private static final long STEP = 2000;
    /**
     * Indexed by hot level; slot 0 is never read because level 0 clears the background, and levels
     * above 3 are out of range.
     */
    private static final int[] SHADOWS = {0, R.color.weibo_barrage_shadow_1, R.color.weibo_barrage_shadow_2, R.color.weibo_barrage_shadow_3};
    private BarrageAdapter adapter;
    private int visibleItems = 1;
    private boolean cyclic;
    private int currentItem;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemsCount();
            // Without cyclic, advancing stops once the last row shows: with count 5 and
            // visibleItems 2 it stops at currentItem 3. A single item never moves.
            if (count > 1 && (cyclic || currentItem + visibleItems < count)) {
                // Cyclic wraps around: with count 3, item 2 moves on to 0.
                setCurrentItem(cyclic ? (currentItem + 1) % count : currentItem + 1, true);
            }
            // This is rescheduled even when nothing moved, so items added later start scrolling
            // without another startScroll.
            postDelayed(this, STEP);
        }
    };

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        showItems();
    }

    public void setViewAdapter(BarrageAdapter adapter) {
        this.adapter = adapter;
        // The adapter gets a back-reference to this view; a null adapter throws here.
        adapter.setView(this);
        showItems();
    }

    public void setCurrentItem(int index, boolean animated) {
        currentItem = index;
        showItems();
    }

    public void setShadowDrawable(int level) {
        if (level == 0) {
            setBackground(null);
        } else {
            setBackgroundResource(SHADOWS[level]);
        }
    }

    public void startScroll() {
        // A pending step is removed first, so repeated calls never run two loops at double speed.
        stopScroll();
        postDelayed(step, STEP);
    }

    public void stopScroll() {
        removeCallbacks(step);
    }

    /**
     * Shows the rows from the current item.
     */
    public void showItems() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // An index past the end, as after the adapter shrank, restarts at the first row.
        if (currentItem >= count) {
            currentItem = 0;
        }
        // With count 0 the loop never runs, so the modulo below never divides by zero.
        for (int i = 0; i < Math.min(visibleItems, count); i++) {
            int index = currentItem + i;
            // Cyclic rows wrap with index % count: with count 3, currentItem 2 and visibleItems 2,
            // items 2 and 0 show; without cyclic only item 2 shows.
            if (index >= count && !cyclic) {
                break;
            }
            TextView row = new TextView(getContext());
            row.setSingleLine(true);
            row.setText(adapter.getItemText(index % count));
            addView(row);
        }
    }
}
