package com.nd.sdp.star.starmodule.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Stand-in for the star module's image loader options.
 */
public class ImageLoaderUtils {

    /**
     * Images drawn in a circle, kept in memory and on disk.
     */
    public static DisplayImageOptions getCircleDisplayOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .displayer(new CircleBitmapDisplayer()).build();
    }
}
