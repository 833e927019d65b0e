/*
 * Puts ViewPager's page-change callbacks behind its own interface and also reports onPageSelected
 * when an adapter with pages is set, so a screen hears of the first page without any swipe.
 * setOnPageChangeListener stores the listener for that call and registers a ViewPager listener
 * that forwards each event to it.
 */
package com.nd.photomeet.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of photo meet's photos, with its own page-change listener, which also hears of the
 * page shown first when an adapter is set.
 */
public class LazyViewPager extends ViewPager {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private OnPageChangeListener mListener;

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Only an adapter set after the listener gets this call, and a null or empty adapter has
        // no page to report.
        if (mListener != null && adapter != null && adapter.getCount() > 0) {
            mListener.onPageSelected(getCurrentItem());
        }
    }

    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        mListener = listener;
        // The listener must not be null, because the forwarder calls it directly on every event;
        // each call replaces the forwarder registered before.
        super.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }
}
