/*
 * Drives a RecorderCore by being three listeners at once: the texture view's surface events start
 * the camera preview, RecorderCore's Callback asks it for the preview surface or texture, and the
 * MediaRecordListener reports start, elapsed time, stop and errors, which update the buttons and
 * the time text. The record button starts or stops recording depending on recorder.isRecording().
 * The post button is enabled only when a recording exists that was not too short. Preview is
 * started only while recorder.isRecorded() is false. Recorder state goes into and out of the
 * Bundle through the recorder's own save and restore methods.
 */
package com.nd.android.weiboui.activity;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.internal.MediaRecordListener;
import com.nd.android.social.mediaRecorder.internal.RecorderCore;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;
import com.nd.android.social.mediaRecorder.internal.RecorderTextureView;
import com.nd.android.weiboui.ComposeHelper;
import com.nd.android.weiboui.R;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.commonResource.activity.SocialBaseCompatActivity;

import java.io.IOException;

/**
 * Records a short video with the camera and microphone (RecorderCore) and posts it to the square:
 * the preview starts once the screen's surface is there; record, stop, then post.
 */
public class MicroblogVideoRecordActivity extends SocialBaseCompatActivity implements RecorderCore.Callback,
        MediaRecordListener, TextureView.SurfaceTextureListener {
    private RecorderTextureView textureView;
    private RecorderCore recorder;
    private TextView timeView;
    private Button recordButton;
    private Button postButton;
    /**
     * The one Surface this activity owns. It wraps the texture view's SurfaceTexture for
     * MediaRecorder, is made in onSetPreviewDisplay, is released when replaced or when the texture
     * is destroyed, and is null in between.
     */
    private Surface previewSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_video_record);
        setTitle(R.string.weibo_record_video);
        textureView = (RecorderTextureView) findViewById(R.id.weibo_texture_video);
        timeView = (TextView) findViewById(R.id.weibo_tv_record_time);
        recordButton = (Button) findViewById(R.id.weibo_btn_record);
        postButton = (Button) findViewById(R.id.weibo_btn_post_video);
        textureView.setSurfaceTextureListener(this);
        recorder = new RecorderCore(this, this);
        recorder.setRecorderOption(new RecorderOption());
        recorder.setMediaRecordListener(this);
        // Runs before the setEnabled call at the end of onCreate, so that check sees whatever the
        // bundle restores; savedInstanceState is null on a first launch.
        recorder.onRestoreInstanceState(savedInstanceState);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder.isRecording()) {
                    recorder.stopRecordMedia(false);
                } else {
                    recorder.startRecordMedia();
                }
            }
        });
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The duration is multiplied by 1000 before it goes into VideoInfo, so 12 becomes
                // 12000; finish() then leads to onPause, which releases the recorder.
                ComposeHelper.publishVideo(MicroblogVideoRecordActivity.this,
                        new VideoInfo(recorder.getVideoFilePath(), recorder.getRecordDuration() * 1000));
                finish();
            }
        });
        postButton.setEnabled(recorder.isRecorded());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the surface may not exist yet; onSurfaceTextureAvailable starts the
        // preview in that case instead.
        if (textureView.isAvailable() && !recorder.isRecorded()) {
            recorder.startCameraPreview();
        }
    }

    @Override
    protected void onPause() {
        // A running recording is stopped before release. Because release runs on every pause,
        // onResume has to start the preview again.
        if (recorder.isRecording()) {
            recorder.stopRecordMedia(true);
        }
        recorder.release();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        recorder.onSaveInstanceState(outState);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (!recorder.isRecorded()) {
            recorder.startCameraPreview();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself; only the Surface
        // wrapper is released here.
        if (previewSurface != null) {
            previewSurface.release();
            previewSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onSetPreviewDisplay(MediaRecorder mediaRecorder) {
        // The earlier wrapper is released before a new one is made, so repeated preview setups
        // leave a single live Surface.
        if (previewSurface != null) {
            previewSurface.release();
        }
        previewSurface = new Surface(textureView.getSurfaceTexture());
        mediaRecorder.setPreviewDisplay(previewSurface);
    }

    @Override
    public boolean onStartCameraPreview(RecorderOption option, Camera camera, boolean fontCamera) {
        try {
            camera.setPreviewTexture(textureView.getSurfaceTexture());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public RecorderTextureView onStartCameraPreviewV23() {
        return textureView;
    }

    @Override
    public void onStart(String path) {
        recordButton.setText(R.string.weibo_stop_record);
        // Posting stays off for the whole recording; onStop turns it back on unless the clip was
        // too short.
        postButton.setEnabled(false);
    }

    @Override
    public void onRecordingUpdate(String path, final int seconds) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timeView.setText(getString(R.string.weibo_record_time, seconds));
            }
        });
    }

    @Override
    public void onStop(String path, final boolean tooShort, Boolean isRecording) {
        // For a too-short clip the post button stays disabled, a toast is shown and the preview
        // restarts for another take; otherwise the preview is not restarted. path and isRecording
        // are ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recordButton.setText(R.string.weibo_start_record);
                postButton.setEnabled(!tooShort);
                if (tooShort) {
                    ToastUtils.show(MicroblogVideoRecordActivity.this, R.string.weibo_record_too_short);
                    recorder.startCameraPreview();
                }
            }
        });
    }

    @Override
    public void onError(String path, final String message, String extra) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a toast with the message; path and extra are ignored and the buttons keep
                // their state.
                ToastUtils.showMessage(MicroblogVideoRecordActivity.this, getString(R.string.weibo_record_failed, message));
            }
        });
    }
}
