/*
 * A full-width popup inflated from collections_pop_toast that shows a tip for a Favorite and
 * offers an add-tag entry opening CollectionsTagActivity. The constructor inflates and configures
 * the window only when the context is non-null and its activity has the root view looked up by id;
 * otherwise the views stay null. showPopupWindow stores the favorite, checks the activity is alive
 * and resolvable, hides the add-tag entry when tagging is off, sets marginTop, and posts
 * FavoriteTipsShowTask to the UI thread, which reads marginTop to place the window.
 */
package com.nd.module_collections.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.activity.CollectionsTagActivity;
import com.nd.module_collections.ui.utils.CollectionsSwitch;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.module_collections.ui.utils.FavoriteTagCache;
import com.nd.sdp.imapp.fix.Hack;

public class FavoriteTipsPop extends PopupWindow implements View.OnClickListener {
    private Favorite favorite;
    private Context context;
    private View contentView;
    private View mLlAddTag;
    private LinearLayout mLlTips;
    /**
     * Vertical offset in pixels read by FavoriteTipsShowTask; 50 is only the starting value,
     * replaced whenever showPopupWindow reaches the margin step.
     */
    float marginTop = 50.0F;

    public FavoriteTipsPop(Context context) {
        this.context = context;
        if(context == null) {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
        else {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
            // The context is cast to Activity, so any other Context type throws ClassCastException
            // here.
            ViewGroup root = (ViewGroup)((Activity)context).findViewById(16908290);
            // When the root view is missing, nothing is inflated or configured.
            if(root == null) {
            } else {
                this.contentView = inflater.inflate(R.layout.collections_pop_toast, (ViewGroup) null);
                this.mLlAddTag = this.contentView.findViewById(R.id.ll_addtag);
                this.mLlTips = (LinearLayout)this.contentView.findViewById(R.id.ll_tips);
                this.mLlAddTag.setOnClickListener(this);
                this   .setContentView(this.contentView);
                this.setWidth(-1);
                // Height comes from a dimension resource, while the width spans the parent.
                this.setHeight((int)context.getResources().getDimension(R.dimen.collections_add_favorite_tips_height));
                // Being focusable and touchable outside lets a tap outside the window dismiss it.
                this   .setFocusable(true);
                this.setOutsideTouchable(true);
                this.update();
                ColorDrawable background = new ColorDrawable(0);
                this.setBackgroundDrawable(background);
                this.setAnimationStyle(R.style.collections_popwin_anim_style);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Acts only on the add-tag view and only when showPopupWindow has set a favorite with a
        // non-empty id.
        if(view.getId() == R.id.ll_addtag && this.favorite != null && !TextUtils.isEmpty(this.favorite.getFavId())) {
            if(this.isShowing()) {
                this.dismiss();
            }

            // The shared tag cache is filled with the favorite's current tags before the activity
            // starts, because the activity receives only the id.
            FavoriteTagCache.getInstance().setTags(this.favorite.getTags());
            CollectionsTagActivity.start(this.context, this.favorite.getFavId());
        }

    }

    public void showPopupWindow(Context context, Favorite favorite) {
        // Stored before any check, so onClick can use this favorite even when the window ends up
        // not shown.
        this.favorite = favorite;
        if(context == null) {
        }
        else {
            Activity activity = (Activity)context;
            if(activity.isFinishing()) {
            }
            else {
                ViewGroup root = (ViewGroup)activity.findViewById(16908290);
                if(root == null) {
                } else {
                    Intent intent = new Intent();
                    // Builds an explicit intent for the activity's own class; if the package
                    // manager cannot resolve it, the popup is not shown.
                    intent.setClassName(activity.getPackageName(), activity.getClass().getName());
                    if(activity.getPackageManager().resolveActivity(intent, 65536) == null) {
                    } else {
                        // With tagging switched off, the add-tag entry is removed from layout and
                        // the remaining tips are centered.
                        if(!CollectionsSwitch.tagEnabled) {
                            this.mLlAddTag.setVisibility(View.GONE);
                            this.mLlTips.setGravity(Gravity.CENTER);
                        }

                        // A margintop of 0 or less falls back to the toolbar size dimension in
                        // pixels; a positive value such as 20 is converted from dp to pixels for
                        // this context.
                        if(favorite.getMargintop() <= 0) {
                            this.marginTop = (float)context.getResources().getDimensionPixelSize(R.dimen.common_toolbar_size);
                        } else {
                            this.marginTop = (float)CommonUtils.dpToPx(context, favorite.getMargintop());
                        }

                        // Showing is posted to the UI thread with the root view as anchor, so
                        // callers on other threads can use this method.
                        activity.runOnUiThread(new FavoriteTipsShowTask(this, root, context));
                    }
                }
            }
        }
    }
}
