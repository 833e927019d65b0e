/*
 * Picks a preview size from old Camera API lists and from API 21 Size lists, both through one
 * comparison. Also sets the preview's rotation from the screen's rotation and the camera's
 * mounting.
 */
package com.nd.android.social.mediaRecorder.util;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Size;
import android.view.Surface;

import java.util.List;

/**
 * Choosing the camera's sizes and turning its picture upright.
 */
public class CameraHelper {

    /**
     * Of the sizes, the one nearest the wanted shape (width / height), then nearest its height;
     * null for none.
     */
    public static Size getOptimalPreviewSizeOver21(List<Size> sizes, int width, int height) {
        Size best = null;
        for (Size size : sizes) {
            // The first size starts as best, and a later one replaces it only when strictly
            // closer, so ties keep the earlier size; an empty list gives null.
            if (best == null || closer(size.getWidth(), size.getHeight(), best.getWidth(), best.getHeight(), width, height)) {
                best = size;
            }
        }
        return best;
    }

    public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int width, int height) {
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (best == null || closer(size.width, size.height, best.width, best.height, width, height)) {
                best = size;
            }
        }
        return best;
    }

    private static boolean closer(int w, int h, int bestW, int bestH, int width, int height) {
        double ratio = (double) width / height;
        double diff = Math.abs((double) w / h - ratio);
        double bestDiff = Math.abs((double) bestW / bestH - ratio);
        // Shapes within 0.01 of each other count as equal, and height decides. For a wanted
        // 1280x720, 1920x1080 and 1280x720 both differ by 0, and height 720 wins; 640x480 (1.33
        // against 1.78) loses on shape.
        if (Math.abs(diff - bestDiff) > 0.01) {
            return diff < bestDiff;
        }
        return Math.abs(h - height) < Math.abs(bestH - height);
    }

    /**
     * Turns the camera's preview to the screen's rotation.
     */
    public static void setCameraDisplayOrientation(Activity activity, Camera.CameraInfo info, Camera camera) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180 : rotation == Surface.ROTATION_270 ? 270 : 0;
        int result = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360 : (info.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(result);
    }
}
