/*
 * Static helpers for the weibo plugin that share state across the process. They read the current
 * user's id and name from UCManager and build lazily cached image-loading options. They also
 * resolve and create the plugin's audio cache directory, and hold a global start/end range pair
 * that uses -1 to mean unset. The range values, the range header map and the cached options are
 * static, so every caller sees the same instances.
 */
package com.nd.weibo;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.sdp.photoviewpager.longclick.PluginPictureLongClickListener;
import com.nd.android.sdp.photoviewpager.longclick.pojo.QRDetectClickItem;
import com.nd.android.sdp.photoviewpager.longclick.pojo.SaveClickItem;
import com.nd.android.sdp.photoviewpager.longclick.pojo.ViewInBrowseClickItem;
import com.nd.android.weiboui.R;
import com.nd.android.weiboui.CurrentUser;
import com.nd.android.weiboui.bean.PermissionConfigInfo;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.HashMap;

public class WeiboHelper {


    public static Context appContext;
    private static String cacheDirName = "weibo";
    //音频缓存
    private static String audioDirName = "audio";
    //图片磁盘缓存上限
    private static int diskCacheSize = 1024 * 1024 * 128;
    private static DisplayImageOptions imageOptions = null;
    private static DisplayImageOptions imageOptionsNoPlaceholder = null;
    private static ImageLoadingListener imageLoadingListener = null;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    public static PermissionConfigInfo permissionConfigInfo;

    /**
     * Returns 0 when there is no current user or that user has no user object.
     */
    public static long getCurrentUid() {
        long uid = 0;
        if (UCManager.getInstance().getCurrentUser() != null
                && UCManager.getInstance().getCurrentUser().getUser() != null) {
            uid = UCManager.getInstance().getCurrentUser().getUser().getUid();
        }
        return uid;
    }

    /**
     * Builds a new listener on every call. Its long-click items are added in order: view in
     * browser, QR detection, then save.
     */
    public synchronized static PluginPictureLongClickListener getPictureLongClickListener(Context context) {
        return new PluginPictureLongClickListener.Builder(context)
                .addLongClickItem(new ViewInBrowseClickItem())
                .addLongClickItem(new QRDetectClickItem())
                .addLongClickItem(new SaveClickItem())
                .build();
    }


    public static File getAudioFile(String audioServerUrl) {
        // The server URL is used as the file name as it is, plus ".amr". A URL containing slashes
        // therefore becomes nested path segments under the audio directory. Calling getAudioDir()
        // also creates that directory.
        return new File(getAudioDir(), audioServerUrl + ".amr");
    }

    /**
     * -1 marks an unset range; hasRange() is true only when both ends differ from -1.
     */
    private static long rangeStart = -1;
    private static long rangeEnd = -1;

    /**
     * Stores both values as given, with no check that start is at most end.
     */
    public static void setRange(long rangeStart, long rangeEnd) {
        WeiboHelper.rangeStart = rangeStart;
        WeiboHelper.rangeEnd = rangeEnd;
    }

    /**
     * Falls back to the uid as text, so with no user logged in this returns "0".
     */
    public static String getCurrentUserName() {
        String userName = "";
        if (UCManager.getInstance().getCurrentUser() != null
                && UCManager.getInstance().getCurrentUser().getUser() != null) {
            userName = CurrentUser.getUserName(UCManager.getInstance().getCurrentUser().getUser());
        }
        if (TextUtils.isEmpty(userName)) {
            userName = String.valueOf(getCurrentUid());
        }
        return userName;
    }



    /**
     * Built once under the class lock and then shared.
     */
    public synchronized static DisplayImageOptions getImageOptions() {
        if (imageOptions == null) {
            // Shows the loading drawable while loading and the same failed drawable for both an
            // empty URI and a load failure. Images are cached in memory and on disk, with EXIF
            // orientation applied.
            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.weibo_image_loading)
                    .showImageForEmptyUri(R.drawable.weibo_image_failed)
                    .showImageOnFail(R.drawable.weibo_image_failed)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .considerExifParams(true)
                    .build();
        }
        return imageOptions;
    }

    /**
     * Same settings as getImageOptions() minus the three placeholders, so nothing is shown while
     * loading, for an empty URI or on failure.
     */
    public synchronized static DisplayImageOptions getImageOptionsNoPlaceholder() {
        if (imageOptionsNoPlaceholder == null) {
            imageOptionsNoPlaceholder = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .considerExifParams(true)
                    .build();
        }
        return imageOptionsNoPlaceholder;
    }

    /**
     * 获取该插件的的缓存文件
     *
     * @return
     */
    public static File getWeiboCacheDir() {
        // Resolved from the application context on each call and not created here; getAudioDir()
        // creates it.
        return StorageUtils.getIndividualCacheDirectory(AppFactory.instance()
                .getApplicationContext(), cacheDirName);
    }

    private static HashMap<String, String> rangeHeaders = null;

    /**
     * Returns the same map instance to every caller, so a change made by one caller is seen by all
     * later callers.
     */
    public synchronized static HashMap<String, String> getRangeHeaders() {
        if (rangeHeaders == null) {
            rangeHeaders = new HashMap<String, String>();
            rangeHeaders.put("range", "");
        }
        return rangeHeaders;
    }

    public static void resetRange() {
        // Restores the unset sentinel, so hasRange() returns false afterwards.
        rangeStart = -1;
        rangeEnd = -1;
    }

    public static boolean hasRange() {
        return rangeStart != -1 && rangeEnd != -1;
    }

    public static long getRangeStart() {
        return rangeStart;
    }

    public static long getRangeEnd() {
        return rangeEnd;
    }


    public static File getAudioDir() {
        // Creates the plugin cache directory and then its audio subdirectory when they are
        // missing, so getAudioFile() can place files there.
        File cacheDir = getWeiboCacheDir();
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File audioDir = new File(cacheDir, audioDirName);
        if (!audioDir.exists()) {
            audioDir.mkdirs();
        }
        return audioDir;
    }


    public static boolean isGuestUser() {
        return UCManager.getInstance().isGuest();
    }
}
