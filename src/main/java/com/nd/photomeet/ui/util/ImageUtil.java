package com.nd.photomeet.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.nd.ent.EntUiUtil;
import com.nd.photomeet.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.HashMap;

public class ImageUtil {

    private static final String TAG = "ImageUtil";

    /**
     * Built by getmDisplayImageOptions. checkConfig hands the loader whatever this field holds at
     * the moment the loader is first configured, as the loader's default options.
     */
    private static DisplayImageOptions mDisplayImageOptions;
    private static DisplayImageOptions mLoadImageOptions;
    /**
     * Built on the first displayFromSDCard call that has no options argument. Its decode sampling
     * is sized from that first file and then reused for every later file.
     */
    private static DisplayImageOptions mAlbumDisplayImageOptions;

    /**
     * One shared generator that names disk cache files after the hash code of the image URI.
     */
    private static HashCodeFileNameGenerator sHashCodeFileNameGenerator = new HashCodeFileNameGenerator();

    /**
     * Becomes non-null once the loader is initialized. Because it is static, checkConfig
     * initializes the loader only once per process.
     */
    private static ImageLoaderConfiguration mConfiguration;

    public ImageUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    //创建高性能图片缓存
    private static void checkConfig(Context context) {
        if (mConfiguration == null) {
            // Passes the application context rather than the caller's, since the loader singleton
            // outlives any screen. Threads run at NORM_PRIORITY - 2 = 3, and the memory cache
            // holds 4 * 1024 * 1024 = 4,194,304 bytes, evicting the least recently used first.
            // LIFO processes the most recently queued request first.
            mConfiguration = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(mDisplayImageOptions)//初始化常规配置
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .discCacheFileNameGenerator(sHashCodeFileNameGenerator)
                .diskCacheSize(64 * 1024 * 1024)
                .memoryCache(new LRULimitedMemoryCache(4 * 1024 * 1024))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
            // Must happen before any displayImage call, because ImageLoader throws
            // IllegalStateException until it is initialized.
            ImageLoader.getInstance().init(mConfiguration);
        }
    }

    public static int dip2px(Context context, float dpValue) {
        // Adds 0.5 before the int cast so the result rounds to nearest instead of truncating. At
        // density 1.5, 11 dp gives 16.5 + 0.5 = 17 px.
        return (int) (context.getResources().getDisplayMetrics().density * dpValue + 0.5F);
    }

    public static void displayFromSDCard(Context context, String imgStr, ImageView mImageView) {
        checkConfig(context);
        if (mAlbumDisplayImageOptions == null) {
            int screenW = EntUiUtil.getScreenWidth(context);

            BitmapFactory.Options mOptions = new BitmapFactory.Options();
            // With inJustDecodeBounds true, decodeFile fills only outWidth and outHeight and
            // returns no bitmap, so the sample size is chosen without allocating the full image.
            mOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgStr, mOptions);

            mOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            // Targets one third of the screen width on both sides. On a 1080 px screen the target
            // is 360, so a 4000 x 3000 photo gets sample size 8 and decodes to 500 x 375.
            mOptions.inSampleSize = UiUtil.calculateInSampleSize(mOptions, screenW / 3, screenW / 3);
            // Switched back so the loader decodes real pixels when it applies these options.
            mOptions.inJustDecodeBounds = false;

            mAlbumDisplayImageOptions = new DisplayImageOptions
                .Builder()
                .showImageForEmptyUri(R.drawable.meet_succeed_picture_default)
                .showImageOnLoading(R.drawable.meet_succeed_picture_default)
                .showImageOnFail(R.drawable.meet_succeed_picture_failure)
                .decodingOptions(mOptions)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        }

        ImageLoader.getInstance().displayImage("file://" + imgStr, mImageView, mAlbumDisplayImageOptions);
    }

    /**
     * Uses the caller's options as given; no sampling is set up here.
     */
    public static void displayFromSDCard(Context context, String imgStr, ImageView mImageView, DisplayImageOptions displayImageOptions) {
        checkConfig(context);

        ImageLoader.getInstance().displayImage("file://" + imgStr, mImageView, displayImageOptions);
    }

    /**
     * A new map on each call, holding only a "range" entry; the display options hand it to the
     * loader's downloader as its extra.
     */
    private static HashMap getHttpHashMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("range", "");
        return map;
    }

    /**
     * Built once. The images are also cached on disk, in the loader's cache of checkConfig, capped
     * at 64 * 1024 * 1024 = 67,108,864 bytes.
     */
    private static DisplayImageOptions getmDisplayImageOptions(Context context) {
        if (mDisplayImageOptions == null) {
            mDisplayImageOptions = new DisplayImageOptions
                .Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .extraForDownloader(getHttpHashMap())
                .showImageOnLoading(R.drawable.photomeet_loading_image_bg)
                .showImageOnFail(R.drawable.meet_succeed_picture_failure)
                .build();
        }

        return mDisplayImageOptions;
    }

    /**
     * Turns the dentry id and requested size into a content-server download URL, then shows it
     * with the shared options from getmDisplayImageOptions.
     */
    public static void loadImageByDentryId(Context context, ImageView view, String dentrId, CsManager.CS_FILE_SIZE fileSize) {
        checkConfig(context);

        String url = CsManager.getDownCsUrlByRangeDen(dentrId, fileSize);
        Log.d(TAG, "url is " + url);

        ImageLoader.getInstance().displayImage(url, view, getmDisplayImageOptions(context));
    }

    /**
     * Works like the overload above, and also reports the start, completion, failure or
     * cancellation of the load to the listener.
     */
    public static void loadImageByDentryId(Context context, ImageView view, String dentryId, CsManager.CS_FILE_SIZE fileSize, ImageLoadingListener imageLoadingListener) {
        checkConfig(context);

        String url = CsManager.getDownCsUrlByRangeDen(dentryId, fileSize);
        Log.d(TAG, "url is " + url);

        ImageLoader.getInstance().displayImage(url, view, getmDisplayImageOptions(context), imageLoadingListener);
    }

    /**
     * The caller's options are passed through unchanged.
     */
    public static void loadImageByUrl(Context context, ImageView view, String url, DisplayImageOptions options) {
        checkConfig(context);
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    public static void loadImageByUrl(Context context, ImageView view, String url, DisplayImageOptions displayImageOptions, com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageLoadingListener) {
        checkConfig(context);
        ImageLoader.getInstance().displayImage(url, view, displayImageOptions, imageLoadingListener);
    }

    /**
     * Uses the shared options from getmDisplayImageOptions, including their downloader extra.
     */
    public static void loadImageByUrl(Context context, ImageView view, String avatar_url, com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageLoadingListener) {
        checkConfig(context);
        ImageLoader.getInstance().displayImage(avatar_url, view, getmDisplayImageOptions(context), imageLoadingListener);
    }

    /**
     * Fixed pixel sizes. toString gives the bare number, so SIZE_160 becomes "160" when joined
     * into a string.
     */
    public enum ImageSize {
        SIZE_80(80),
        SIZE_120(120),
        SIZE_160(160),
        SIZE_240(240),
        SIZE_320(320),
        SIZE_480(480),
        SIZE_640(640),
        SIZE_960(960);
        private int value;

        private ImageSize(int value) {
            this.value = value;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public int getValue() {
            return value;
        }

        public String toString() {
            return String.valueOf(value);
        }
    }
}
