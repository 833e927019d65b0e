package com.nd.android.social.mediaRecorder.internal;

import android.os.Bundle;

import com.nd.android.social.mediaRecorder.bean.VideoInfo;

/**
 * What a video recorder does for its screen: camera preview, recording with the microphone into
 * an MP4 file, flash and camera switching, and its state across a restart of the screen.
 */
public interface RecorderCommand {
    String getFlashMode();

    /**
     * Seconds recorded.
     */
    int getRecordDuration();

    int getRecordStatus();

    String getVideoFilePath();

    boolean isFontCamera();

    boolean isRecorded();

    boolean isRecording();

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle out);

    void release();

    void setFlashMode(String flashMode);

    void setFlashModeEnable(boolean flashModeEnable);

    void setMediaRecordListener(MediaRecordListener listener);

    void setRecorderOption(RecorderOption option);

    void setVideoInfo(VideoInfo data);

    boolean startCameraPreview();

    void startRecordMedia();

    void stopRecordMedia(Boolean isRecording);

    boolean switchCamera();
}
