/*
 * Holds four fixed sets of Universal Image Loader display options, built once when the class loads
 * and shared by every caller that passes one to a display call. Each set chooses what the view
 * shows while loading, for an empty URI and on failure. All four cache in memory and on disk.
 */
package com.nd.photomeet.ui.util;

import android.graphics.Bitmap;

import com.nd.photomeet.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageLoaderUtil {
    /**
     * Decodes as RGB_565, which uses two bytes per pixel instead of four. This halves the memory
     * of each bitmap but drops alpha. The failure drawable differs from the one shown while
     * loading or for an empty URI.
     */
    public static final DisplayImageOptions CHOOSE_FOLDER_OPTIONS = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.meet_succeed_picture_default)
            .showImageOnLoading(R.drawable.meet_succeed_picture_default)
            .showImageOnFail(R.drawable.meet_succeed_picture_failure)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * Shows one drawable for loading, for an empty URI and on failure. It resets the view before
     * loading, so a reused view does not keep an earlier image during the new load. It sets no
     * bitmap config, so the loader's default applies.
     */
    public static final DisplayImageOptions CIRCLE_PORTRAIT_OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.meet_mine_picture_default)
            .showImageForEmptyUri(R.drawable.meet_mine_picture_default)
            .showImageOnFail(R.drawable.meet_mine_picture_default)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .resetViewBeforeLoading(true)
            .build();

    /**
     * Uses a separate loading background and reuses the failure drawable for an empty URI.
     */
    public static final DisplayImageOptions MY_MEET_PORTRAIT_OPTIONS = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.meet_succeed_picture_failure)
            .showImageOnLoading(R.drawable.photomeet_loading_image_bg)
            .showImageOnFail(R.drawable.meet_succeed_picture_failure)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * Sets no loading image and no reset, so the view keeps what it shows until the load finishes
     * or fails.
     */
    public static final DisplayImageOptions WE_MEET_PORTRAIT_OPTIONS = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.meet_succeed_picture_default)
            .showImageOnFail(R.drawable.meet_succeed_picture_failure)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public ImageLoaderUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
