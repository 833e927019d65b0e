/*
 * Holds a recorded video's file path and duration, both final. The class is Serializable, so it
 * can be put into an Intent or Bundle as it is.
 */
package com.nd.android.social.mediaRecorder.bean;

import java.io.Serializable;

/**
 * A recorded video: its file and length in milliseconds.
 */
public class VideoInfo implements Serializable {
    private final String videoFilePath;
    private final int videoDuration;

    /**
     * No checks are made: a null path or a negative duration is kept as given.
     */
    public VideoInfo(String videoFilePath, int videoDuration) {
        this.videoFilePath = videoFilePath;
        this.videoDuration = videoDuration;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }

    public int getVideoDuration() {
        return videoDuration;
    }
}
