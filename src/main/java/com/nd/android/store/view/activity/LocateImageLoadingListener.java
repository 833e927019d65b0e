/*
 * Shows the self-take location image in the activity's image view once loading completes. The
 * image is scaled to the view's width with its aspect ratio kept. Start, failure, cancel and
 * progress callbacks do nothing.
 */
package com.nd.android.store.view.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.sdp.imapp.fix.Hack;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class LocateImageLoadingListener implements ImageLoadingListener {
    final SelfTakeLocateActivity activity;
    LocateImageLoadingListener(SelfTakeLocateActivity locateActivity) {
        activity = locateActivity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The loading lock is released before the null check, so a completed load with no bitmap
        // still unlocks.
        activity.unLockLoadData();
        if (loadedImage != null) {
            int imgWidth = activity.mLocateIv.getWidth();
            // Float division keeps the fraction: a view width of 540 and a 1080x720 bitmap give a
            // scale of 0.5 and a height of 360, truncated toward zero by the int cast.
            float scale = (float) imgWidth / loadedImage.getWidth();
            int imgHeight = (int) (scale * loadedImage.getHeight());

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(loadedImage, imgWidth, imgHeight, false);
            activity.mLocateIv.setImageBitmap(scaledBitmap);
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }

    public void onLoadingProgress(long l, long l1) {

    }
}
