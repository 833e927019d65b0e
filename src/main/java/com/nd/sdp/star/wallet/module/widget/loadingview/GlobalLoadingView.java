/*
 * Replaces the parent's three states with its own layout of five sections: slide-up loading with a
 * GIF, bottom end text, pull-down, release-to-refresh and refresh. Each show method makes one
 * section visible and hides the other four.
 */
package com.nd.sdp.star.wallet.module.widget.loadingview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.star.wallet.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GlobalLoadingView extends CommonLoadingView {
    private LinearLayout mLayoutSlideUp;
    private LinearLayout mLayoutPullDown;
    private LinearLayout mLayoutRefresh;
    private LinearLayout mLayoutPullDownRelease;
    private LinearLayout mLayoutSlideUpBottom;
    private GifImageView gifImageView;
    private GifDrawable gifDrawable;

    /**
     * The parent constructor already calls the overridden initView. Fields without initializers
     * keep what it assigned, so this check normally skips a second inflation.
     */
    public GlobalLoadingView(Context context) {
        super(context);
        if (mLayoutSlideUp == null) {
            initView(context);
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent's initView is not called, so the parent's own view fields stay unset for this
        // class.
        GlobalLoadingView heardview = (GlobalLoadingView) inflater.inflate(R.layout.module_wallet_global_loading_view, this, true);
        mLayoutSlideUp = (LinearLayout) heardview.findViewById(R.id.layout_slideup_loading);
        mLayoutSlideUpBottom = (LinearLayout)heardview.findViewById(R.id.layout_slideup_bottom);
        mLayoutPullDown = (LinearLayout) heardview.findViewById(R.id.layout_pulldown_loading);
        mLayoutPullDownRelease = (LinearLayout) heardview.findViewById(R.id.layout_release_refresh);
        mLayoutRefresh = (LinearLayout) heardview.findViewById(R.id.layout_refresh);
    }

    @Override
    public void showLoadMoreLayout() {
        mLayoutSlideUpBottom.setVisibility(View.VISIBLE);
        mLayoutSlideUp.setVisibility(View.GONE);
        mLayoutPullDown.setVisibility(View.GONE);
        mLayoutPullDownRelease.setVisibility(View.GONE);
        mLayoutRefresh.setVisibility(View.GONE);
    }

    /**
     * 显示上拉刷新
     */
    @Override
    public void showLoadingLayout() {
       mLayoutSlideUp.setVisibility(View.VISIBLE);

       // The drawable is cached on first use, and the image view must hold a GifDrawable for the
       // cast to succeed.
       gifImageView = (GifImageView) mLayoutSlideUp.findViewById(R.id.upRoundGif);
       if(gifDrawable == null){
          gifDrawable = (GifDrawable) gifImageView.getDrawable();
       }
       // A running animation is stopped and reset so every call restarts it from its first frame.
       if(gifDrawable.isPlaying()){
          gifDrawable.stop();
          gifDrawable.reset();
       }
       gifDrawable.start();

       mLayoutSlideUpBottom.setVisibility(View.GONE);
       mLayoutPullDown.setVisibility(View.GONE);
       mLayoutPullDownRelease.setVisibility(View.GONE);
       mLayoutRefresh.setVisibility(View.GONE);
    }

    /**
     * 没有更多了
     */
    public void showNoMoreLayout() {
        mLayoutSlideUpBottom.setVisibility(View.VISIBLE);
        // Reuses the bottom section with its text replaced. showLoadMoreLayout shows the same
        // section without restoring the text.
        TextView vSlideUpBottom = (TextView)findViewById(R.id.loading_slide_up_not_bad);
        vSlideUpBottom.setText("没有更多");
        mLayoutSlideUp.setVisibility(View.GONE);
        mLayoutPullDown.setVisibility(View.GONE);
        mLayoutPullDownRelease.setVisibility(View.GONE);
        mLayoutRefresh.setVisibility(View.GONE);
    }

    /**
     * 显示刷新
     */
    @Override
    public void showRefreshLayout() {
        mLayoutRefresh.setVisibility(View.VISIBLE);
        mLayoutSlideUpBottom.setVisibility(View.GONE);
        mLayoutSlideUp.setVisibility(View.GONE);
        mLayoutPullDown.setVisibility(View.GONE);
        mLayoutPullDownRelease.setVisibility(View.GONE);
    }

}
