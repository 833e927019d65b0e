package com.nd.android.social.mediaRecorder.internal;

import android.content.Context;

import java.io.File;

/**
 * How to record: the wanted frame size and bit rate (taken exactly, or as the nearest the camera
 * offers), the least and most seconds, and the output file (by default a new one in the app's
 * cache).
 */
public class RecorderOption {
    private int videoWidth = 640;
    private int videoHeight = 480;
    private int videoBitRate = 3 * 1024 * 256;
    private boolean exactly;
    private int minVideoDuration = 1;
    private int maxVideoDuration = 15;
    private String videoOutputPath;

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoBitRate() {
        return videoBitRate;
    }

    public boolean isExactly() {
        return exactly;
    }

    public int getMinVideoDuration() {
        return minVideoDuration;
    }

    public int getMaxVideoDuration() {
        return maxVideoDuration;
    }

    public String getVideoOutputPath(Context context) {
        if (videoOutputPath == null) {
            videoOutputPath = new File(context.getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4").getPath();
        }
        return videoOutputPath;
    }

    public void setVideoOutputPath(String videoOutputPath) {
        this.videoOutputPath = videoOutputPath;
    }
}
