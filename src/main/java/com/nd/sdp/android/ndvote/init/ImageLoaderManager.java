/*
 * Sets up the Universal Image Loader singleton for the vote module and hands out shared display
 * options. getInstance returns one manager, created lazily through the holder class. init2 stores
 * the first context it receives and, on that first call only, initializes the photo viewer's
 * loader and then configures ImageLoader unless it was already configured. getDisplayImageOptions
 * and getDiscCacheDir are static and do not need init2 to have run.
 */
package com.nd.sdp.android.ndvote.init;

import android.content.Context;

import com.nd.android.sdp.common.photoviewpager.iml.ImageLoaderIniter;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageLoaderManager {

    /**
     * Set once by init2 and never replaced; a non-null value means setup has already been
     * attempted.
     */
    private Context appContext ;

    public ImageLoaderManager(){
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * yields one instance even across threads.
     */
    private static class InstanceHolder{
        public static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

        static {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static ImageLoaderManager getInstance(){
        return InstanceHolder.INSTANCE ;
    }


    private static String cacheDirName="ndvote";
    /**
     * Disk cache cap of the loader configuration: 128 * 1024 * 1024 = 134,217,728 bytes.
     */
    private static int maxDiscCacheSize = 128 * 1024 * 1024 ;
    private static DisplayImageOptions displayOptions=null;

    public static DisplayImageOptions getDisplayImageOptions(){
        // Built on first use and then shared by every caller.
        if(displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ndvote_image_loading)               // 图片默认加载
                    .showImageForEmptyUri(R.drawable.ndvote_image_failed)              // 图片加载空地址
                    .showImageOnFail(R.drawable.ndvote_image_failed)                   // 图片加载失败
                    .cacheInMemory(true)                                               // 是否在内存中缓存
                    .cacheOnDisk(true)                                                 // 是否在磁盘中缓存
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)                      // 图片缩小方法
                    .considerExifParams(true)                                          // 是否考虑 JPEG 图像EXIF参数（旋转，翻转）
                    .build(); // 建立设置
        }
        return displayOptions;
    }

    public static File getDiscCacheDir()
    {
        // Uses the AppFactory application context rather than appContext, so it works before
        // init2; the result is a per-app cache subdirectory named "ndvote".
        return StorageUtils.getIndividualCacheDirectory(AppFactory.instance().getApplicationContext(), cacheDirName);
    }

    private void initImageLoader(){
        ImageLoaderIniter.INSTANCE.init();

        // If ImageLoader was already initialized elsewhere, this configuration, including the 128
        // MiB disk cap, is not applied.
        if(!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = null;
            // NORM_PRIORITY - 2 gives loader threads priority 3, below normal. The LRU memory
            // cache holds 4 * 1024 * 1024 = 4,194,304 bytes. LIFO processes the most recently
            // queued image requests first.
            config = new ImageLoaderConfiguration.Builder(appContext)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .discCacheFileNameGenerator(new Md5FileNameGenerator())
                    .memoryCache(new LRULimitedMemoryCache(4 * 1024 * 1024))
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .diskCacheSize(maxDiscCacheSize)
                    .writeDebugLogs()
                    .build();
            ImageLoader.getInstance().init(config);
        }
    }

    public void init2(Context context){
        // Only the first call does anything; later contexts are ignored, even if that first call
        // skipped configuring ImageLoader.
        if(appContext == null){
            appContext = context ;
            initImageLoader();
        }
    }
}
