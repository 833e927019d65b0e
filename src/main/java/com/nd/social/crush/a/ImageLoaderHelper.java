/*
 * Configures the shared Universal Image Loader once and supplies display options for this module's
 * images. A single instance is reached through getInstance, and init stores the first context
 * passed in, then sets up the global ImageLoader only if nothing has set it up yet.
 * createCacheOptions and createNoCacheOptions build fresh option objects on each call and need no
 * init. getDiscCacheDir takes its context from AppFactory, not from init.
 */
package com.nd.social.crush.a;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.social.crush.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageLoaderHelper {
    /**
     * Set once by the first init call and then kept; initImageLoader reads it as the configuration
     * context.
     */
    private Context context;

    /**
     * 1024 * 1024 * 128 = 134,217,728 bytes (128 MB), a size limit for a disc cache.
     */
    private static int maxDiscCacheSize = 1024 * 1024 * 128;
    /**
     * Directory name that getDiscCacheDir passes to StorageUtils.
     */
    private static String cacheDirName = "crush";

    /**
     * The holder class creates the instance only when getInstance first touches it, so creation is
     * lazy and happens once per class loader.
     */
    private static class InstanceHolder {
        public static final ImageLoaderHelper instance = new ImageLoaderHelper();
    }

    public ImageLoaderHelper() {
    }

    public static ImageLoaderHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * @return the individual disc cache directory of this module
     */
    public static File getDiscCacheDir() {
        return StorageUtils.getIndividualCacheDirectory(AppFactory.instance()
                .getApplicationContext(), cacheDirName);
    }

    /**
     * Images are kept in memory, not on disc, and drawn with corners rounded to 10 px.
     */
    public static DisplayImageOptions createCacheOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .showImageForEmptyUri(R.drawable.crush_photo_img_default)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(10))  // 图片圆角
                .build();
    }

    /**
     * Same look as createCacheOptions, but memory and disc caching are both off.
     */
    public static DisplayImageOptions createNoCacheOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .showImageForEmptyUri(R.drawable.crush_photo_img_default)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(10))
                .build();
    }

    /**
     * ImageLoader is a process-wide singleton, so the isInited check keeps this from replacing a
     * configuration that another part of the app set up first. Priority is NORM_PRIORITY - 2 = 5 -
     * 2 = 3, the memory cache holds 4 * 1024 * 1024 = 4,194,304 bytes, and LIFO loads the newest
     * request first.
     */
    private void initImageLoader() {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .discCacheFileNameGenerator(new Md5FileNameGenerator())
                    .memoryCache(new LRULimitedMemoryCache(4 * 1024 * 1024))
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .build();
            ImageLoader.getInstance().init(config);
        }
    }

    /**
     * Only the first call with a non-null context has any effect; later calls return at once, even
     * with a different context.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
            initImageLoader();
        }
    }
}
