/*
 * Static helpers shared across screens. They cover bitmap sample sizing, naming a photo file,
 * skin-aware drawable lookup with a platform fallback, resolving a URI to a file path, recognising
 * one server error code, and opening chat and profile pages through the app framework. The methods
 * keep no shared state.
 */
package com.nd.photomeet.ui.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;

import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public class UiUtil {

    private static final String TAG = "UiUtil";

    public UiUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns a power of two for decoding. It starts at 1 and doubles only while halving both real
     * dimensions by the current size leaves each above its limit.
     */
    public static int calculateInSampleSize(BitmapFactory.Options option, int maxWidth, int maxHeight) {
        int realWidth = option.outWidth;
        int realHeight = option.outHeight;
        int inSamepleSize = 1;

        // An image within both limits keeps sample size 1.
        if (realWidth > maxWidth || realHeight > maxHeight) {
            int halfRealWidth = realWidth / 2;
            int halfRealHeight = realHeight / 2;

            // Both halves must exceed their limits, so the loop stops once either side would not.
            // After any doubling, the decoded size stays above the limits. For example, 4000 x
            // 3000 with limits of 360 stops at 8, which decodes to 500 x 375.
            while ((halfRealWidth / inSamepleSize) > maxWidth
                    && (halfRealHeight / inSamepleSize) > maxHeight) {
                inSamepleSize *= 2;
            }
        }

        return inSamepleSize;
    }

    /**
     * Names the file after the current epoch milliseconds plus ".jpg". It goes in the external
     * storage root when that is mounted, and in the app's cache dir otherwise. Only the File
     * object is built; nothing is created on disk.
     */
    public static File createFile(Context context) {
        File file;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String filename = String.valueOf((new Date()).getTime());
            file = new File(Environment.getExternalStorageDirectory() + File.separator + filename + ".jpg");
        } else {
            File cacheDir = context.getCacheDir();
            String filename = String.valueOf((new Date()).getTime());
            file = new File(cacheDir, filename + ".jpg");
        }
        return file;
    }

    /**
     * Bounds are set to the intrinsic size, which a drawable needs before it can be used as a
     * TextView compound drawable.
     */
    public static Drawable getDrawableAndSetupBoundsCompat(ContextThemeWrapper wrapper, @DrawableRes int drawableId) {
        Drawable drawable = getDrawableCompat(wrapper, drawableId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * Prefers the skin's drawable once the app framework is initialized. If the skin returns
     * nothing, it falls back to the resource, using the theme-aware call on API 21 and above.
     */
    public static Drawable getDrawableCompat(ContextThemeWrapper wrapper, @DrawableRes int drawableId) {
        Drawable drawable = null;
        if (AppFactory.instance().isInited()) {
            drawable = CommonSkinUtils.getDrawable(drawableId);
        }

        if (drawable == null) {
            if (Build.VERSION.SDK_INT >= 21) {
                drawable = wrapper.getResources().getDrawable(drawableId, wrapper.getTheme());
            } else {
                drawable = wrapper.getResources().getDrawable(drawableId);
            }
        }
        return drawable;
    }

    public static String getPhoneLocale() {
        // Joins language and country with a hyphen, as in "en-US". A locale with no country gives
        // "en-".
        return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
    }

    /**
     * Returns "" for a null URI, an unknown scheme, or a query with no row or no DATA column. A
     * URI with no scheme is treated as a plain path.
     */
    public static String getRealPathFromUri(Context context, Uri selectedImage) {
        String imgPath = "";
        if (selectedImage != null) {
            String uriStr = selectedImage.getScheme();
            if (uriStr == null) {
                imgPath = selectedImage.getPath();
            } else if (ContentResolver.SCHEME_FILE.equals(uriStr)) {
                imgPath = selectedImage.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(uriStr)) {
                // Queries the media DATA column, which holds the file path of a media-store item.
                Cursor cursor = context.getContentResolver().query(selectedImage,
                        new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (columnIndex > -1) {
                            imgPath = cursor.getString(columnIndex);
                        }
                    }
                    // The cursor is closed whether or not a row was found.
                    cursor.close();
                }
            }
        }
        return imgPath;
    }

    /**
     * Returns true only for a DaoException whose extra error info has the code
     * "MEETYOU/PHOTO_IS_REPORTED". Any other throwable, including null, gives false.
     */
    public static boolean isInformDialogShow(Throwable throwable) {
        if (throwable instanceof DaoException && ((DaoException) throwable).getExtraErrorInfo() != null) {
            DaoException exception = (DaoException) throwable;
            if (exception.getExtraErrorInfo().getCode().equals("MEETYOU/PHOTO_IS_REPORTED")) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null view is ignored. setBackground exists from API 16, and older versions use
     * setBackgroundDrawable.
     */
    public static void setBackgroundCompat(View view, Drawable drawable) {
        if (view != null) {
            if (Build.VERSION.SDK_INT >= 16) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     * Does nothing until the app framework is initialized. After that it uses the skin's drawable,
     * or the plain resource id when the skin has none.
     */
    public static void setMenuItemIconFromSkin(MenuItem menuItem, int newDrawableId) {
        if (AppFactory.instance().isInited()) {
            Drawable drawable = CommonSkinUtils.getDrawable(newDrawableId);
            if (drawable != null) {
                menuItem.setIcon(drawable);
            } else {
                menuItem.setIcon(newDrawableId);
            }

        }
    }

    public static void startChat(Context context, String userId) {
        // A null or empty userId is only logged. Otherwise the IM chat page for that user is
        // opened by its component URL.
        if (TextUtils.isEmpty(userId)) {
            Logger.e(TAG, "userId is empty");
        } else {
            AppFactory.instance().goPage(context, "cmp://com.nd.social.im/chat?id=" + userId);
        }
    }

    public static void toHomePage(Context context, String userId) {
        // Uses the same check, then opens the user's profile page.
        if (TextUtils.isEmpty(userId)) {
            Logger.e(TAG, "userId is empty");
        } else {
            AppFactory.instance().goPage(context, "cmp://com.nd.pbl.pblcomponent/others?uid=" + userId);
        }
    }
}
