package com.nd.android.social.mediaRecorder.internal;

/**
 * Hears a recording of the video file path: started, a second more, stopped (too short when
 * under the minimum), failed.
 */
public interface MediaRecordListener {
    void onError(String path, String message, String extra);

    void onRecordingUpdate(String path, int seconds);

    void onStart(String path);

    void onStop(String path, boolean tooShort, Boolean isRecording);
}
