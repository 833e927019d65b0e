package com.nd.android.sdp.photoviewpager.longclick;

import android.content.Context;
import android.view.View;

import com.nd.android.sdp.photoviewpager.longclick.pojo.LongClickItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the photo viewer plug-in's long-click menu (the viewer is not in the
 * program): it keeps the items it is built with and handles no long click.
 */
public class PluginPictureLongClickListener implements View.OnLongClickListener {
    private final List<LongClickItem> mItems;

    private PluginPictureLongClickListener(List<LongClickItem> items) {
        mItems = items;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    public static class Builder {
        private final List<LongClickItem> mItems = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addLongClickItem(LongClickItem item) {
            mItems.add(item);
            return this;
        }

        public PluginPictureLongClickListener build() {
            return new PluginPictureLongClickListener(mItems);
        }
    }
}
