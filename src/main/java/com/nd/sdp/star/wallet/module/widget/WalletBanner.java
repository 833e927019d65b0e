/*
 * Builds a horizontal segmented selector. init turns each string of the list into an equal-width
 * TextView, and tapping one restyles the row through setSelection and reports the index to the
 * registered OnBannerItemSelected. The first and last segments use their own edge backgrounds in
 * selected and unselected forms; middle segments use a plain background or, when selected, a solid
 * color. setList must be called before init, and init is expected to run once, because
 * setSelection addresses children by the same indices as the list.
 */
package com.nd.sdp.star.wallet.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.star.wallet.R;

import java.util.List;

public class WalletBanner extends LinearLayout {
    /**
     * Receives the tapped index. It must be set before any segment is tapped, because onClick
     * calls it without a null check.
     */
    private OnBannerItemSelected callback = null;
    /**
     * Labels for the segments. Its size also bounds the child indices setSelection walks, so it
     * should not change after init.
     */
    private List<String> list = null;

    public WalletBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WalletBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WalletBanner(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setCallback(OnBannerItemSelected callback) {
        this.callback = callback;
    }

    public OnBannerItemSelected getCallback() {
        return callback;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }

    public void init() {
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOrientation(HORIZONTAL);
        layoutParams.gravity = Gravity.CENTER;
        this.setBackgroundResource(R.drawable.module_wallet_banner_box);

        // The first segment starts selected and the others start unselected. With a single entry
        // only the first branch runs, so that segment gets the first-selected background.
        for (int i = 0; i < list.size(); i++) {
            TextView child = new TextView(getContext());
            // Zero width with weight 1 splits the row evenly; for example, three labels each take
            // a third of the width.
            LayoutParams layoutParams1 = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            {
                layoutParams1.weight = 1;
            }
            child.setText(list.get(i));
            child.setLayoutParams(layoutParams1);
            child.setGravity(Gravity.CENTER);

            if (i == 0) {
                child.setTextAppearance(getContext(), R.style.WalletBannerSelected);
                child.setBackgroundResource(R.drawable.module_wallet_banner_item_first_selected);
            } else if (i == list.size() - 1) {
                child.setTextAppearance(getContext(), R.style.WalletBannerUnSelected);
                child.setBackgroundResource(R.drawable.module_wallet_banner_item_last_unselected);
            } else {
                child.setTextAppearance(getContext(), R.style.WalletBannerUnSelected);
                child.setBackgroundResource(R.drawable.module_wallet_banner_item);
            }
            // Copied into a final local so each listener keeps its own index rather than the loop
            // variable.
            final int iIndex = i;
            child.setOnClickListener(new OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // Restyles before notifying, so the callback runs with the new selection
                    // already applied.
                    WalletBanner.this.setSelection(iIndex);
                    callback.onSelect(iIndex);
                }
            });
            this.addView(child);
        }
    }

    /**
     * Resets every segment to the unselected style, then repaints the two edge backgrounds and the
     * chosen segment. position must lie between 0 and list size minus 1. Example with three
     * segments and position 1: both edges get their unselected backgrounds, and segment 1 gets the
     * selected text style plus the solid color background.
     */
    public void setSelection(int position) {
        for (int i = 0; i < list.size(); i++) {
            TextView child = (TextView) getChildAt(i);
            child.setTextAppearance(getContext(), R.style.WalletBannerUnSelected);
            child.setBackgroundResource(R.drawable.module_wallet_banner_item);
        }
        if (0 == position) {
            ((TextView)getChildAt(0)).setBackgroundResource(R.drawable.module_wallet_banner_item_first_selected);
            ((TextView)getChildAt(list.size() - 1)).setBackgroundResource(R.drawable.module_wallet_banner_item_last_unselected);
            ((TextView)getChildAt(position)).setTextAppearance(getContext(), R.style.WalletBannerSelected);
        } else if (list.size() - 1 == position) {
            ((TextView)getChildAt(list.size() - 1)).setBackgroundResource(R.drawable.module_wallet_banner_item_last_selected);
            ((TextView)getChildAt(0)).setBackgroundResource(R.drawable.module_wallet_banner_item_first_unselected);
            ((TextView)getChildAt(position)).setTextAppearance(getContext(), R.style.WalletBannerSelected);
        } else {
            ((TextView)getChildAt(0)).setBackgroundResource(R.drawable.module_wallet_banner_item_first_unselected);
            ((TextView)getChildAt(list.size() - 1)).setBackgroundResource(R.drawable.module_wallet_banner_item_last_unselected);
            ((TextView)getChildAt(position)).setTextAppearance(getContext(), R.style.WalletBannerSelected);
            ((TextView)getChildAt(position)).setBackgroundResource(R.color.module_wallet_color14);
        }

    }

    public interface OnBannerItemSelected {
        public void onSelect(int position);
    }
}
