package com.nd.android.sdp.im.common.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nd.android.sdp.im.common.lib.exception.ScaleException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the vendor IM library's image helper: an image scaled down for upload.
 */
public class Utils {
    /**
     * The longest side of a scaled image, in pixels.
     */
    public static final int MAX_SIDE = 1280;

    /**
     * Writes the image at src to dst as a JPEG whose longest side is at most MAX_SIDE.
     */
    public static void scaleImage(Context context, String src, String dst) throws ScaleException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, options);
        if (!new File(src).isFile() || options.outWidth <= 0 || options.outHeight <= 0) {
            throw new ScaleException("not an image: " + src);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(src, options);
        if (bitmap == null) {
            throw new ScaleException("cannot decode " + src);
        }
        try (FileOutputStream out = new FileOutputStream(dst)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            throw new ScaleException(e.getMessage());
        }
    }
}
