/*
 * Drives the video recording screen end to end, against one back camera registered with
 * Robolectric's camera shadows before each test. Setup opens the screen, feeds its texture view a
 * surface and waits until the recorder is previewing. From there the tests go two ways: tapping
 * the screen's buttons through record, stop and post, or building a second recorder core on the
 * same activity to check camera switching and releasing. The shared step is waiting for the
 * preview state and then draining the camera thread's queued work.
 */
package com.nd.android.weiboui;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.HandlerThread;
import android.util.Size;
import android.widget.Button;
import android.widget.TextView;

import com.nd.android.social.mediaRecorder.internal.RecorderCore;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;
import com.nd.android.social.mediaRecorder.internal.RecorderTextureView;
import com.nd.android.weiboui.activity.MicroblogVideoRecordActivity;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.business.PostTweetService;
import com.nd.smartcan.appfactory.demo.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.lang.reflect.Field;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recording a video to post, on a device with one (back) camera as Robolectric's camera shadows
 * give it: preview, record, stop, post.
 */
@RunWith(RobolectricTestRunner.class)
public class MicroblogVideoRecordTest {
    private MicroblogVideoRecordActivity recorder;

    @Before
    public void oneBackCamera() throws Exception {
        Weibos.signInAlice();
        // The same camera is registered for both camera APIs: as id "0" in the camera2 manager
        // here, and as index 0 in the legacy Camera shadow below, so either lookup finds exactly
        // one back-facing camera.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        // The only output size offered, 640x480, matches the 480p profile below and the surface
        // size given to the preview.
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(640, 480)).build());
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadowOf((CameraManager) Device.app().getSystemService(Context.CAMERA_SERVICE)).addCamera("0", characteristics);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // Camcorder profile for camera 0 at 480p, so a recording configured from profiles finds
        // 640x480 H.264 video with AAC audio.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(30,
                CamcorderProfile.QUALITY_480P, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 2000000, 30,
                640, 480, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
        recorder = Robolectric.buildActivity(MicroblogVideoRecordActivity.class).setup().get();
        RecorderTextureView preview = (RecorderTextureView) recorder.findViewById(R.id.weibo_texture_video);
        SurfaceTexture surface = new SurfaceTexture(false);
        // The texture view must hold the surface before the listener is told it is available, and
        // that call is what starts the preview.
        preview.setSurfaceTexture(surface);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 640, 480);
        previewing(core(recorder));
    }

    /**
     * Waits until the recorder shows its preview: its camera thread is done setting it up.
     */
    private static void previewing(final RecorderCore core) {
        // Polls until the state is previewing; then, for each live CameraBackground handler
        // thread, its looper is idled so work already posted there has run before the test goes
        // on.
        Device.waitFor(() -> core.getRecordStatus() == RecorderCore.RECORD_STATE_PREVIEWING);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && "CameraBackground".equals(thread.getName()) && thread.isAlive()) {
                shadowOf(((HandlerThread) thread).getLooper()).idle();
            }
        }
    }

    /**
     * The recorder of the screen, whose state the user sees in its preview.
     */
    private static RecorderCore core(MicroblogVideoRecordActivity screen) throws Exception {
        // Reads the activity's private "recorder" field by reflection, because the screen exposes
        // no getter for it.
        Field field = MicroblogVideoRecordActivity.class.getDeclaredField("recorder");
        field.setAccessible(true);
        return (RecorderCore) field.get(screen);
    }

    @Test
    public void aRecordedVideoIsPostedToTheSquare() {
        final Button record = (Button) recorder.findViewById(R.id.weibo_btn_record);
        Button post = (Button) recorder.findViewById(R.id.weibo_btn_post_video);
        // Posting starts disabled and is expected to become enabled only once a recording has been
        // stopped.
        assertFalse(post.isEnabled());
        record.performClick();
        // The first tap starts recording, and the button then reads "Stop"; the test waits for the
        // elapsed-time label to reach "1 s" so the clip lasts one second.
        Device.waitFor(() -> "Stop".equals(record.getText().toString()));
        Device.waitFor(() -> "1 s".equals(((TextView) recorder.findViewById(R.id.weibo_tv_record_time)).getText().toString()));
        record.performClick();
        // The second tap stops recording; stopping is confirmed by the post button becoming
        // enabled and the record button reading "Record" again.
        Device.waitFor(post::isEnabled);
        assertEquals("Record", record.getText().toString());

        post.performClick();
        Intent sent = shadowOf(Device.app()).getNextStartedService();
        assertEquals(PostTweetService.class.getName(), sent.getComponent().getClassName());
        PostParam param = (PostParam) sent.getSerializableExtra("postParam");
        // The clip's path must end in video_ followed by digits and ".mp4", and its duration is 1,
        // matching the one second waited above.
        assertTrue(param.getVideoInfo().getUri().matches(".*/video_\\d+\\.mp4"));
        assertEquals(1, param.getVideoInfo().duration);
        assertTrue(recorder.isFinishing());
    }

    @Test
    public void askingForAFrontCameraThatIsNotThereLeavesTheRecorderFreeToRelease() throws Exception {
        final RecorderCore core = new RecorderCore(recorder, recorder);
        core.setRecorderOption(new RecorderOption());
        assertTrue(core.startCameraPreview());
        previewing(core);
        // Only a back camera exists, so switching is refused and the core stays on the back
        // camera.
        assertFalse(core.switchCamera());
        assertFalse(core.isFontCamera());
        // Release runs on its own thread and is given 5 s to finish, so a hang fails the test
        // rather than blocking the run.
        Thread release = new Thread(core::release);
        release.start();
        release.join(5000);
        assertFalse(release.isAlive());
    }

    @Test
    public void leavingTheScreenRightAfterItOpensReleasesTheCamera() throws Exception {
        final RecorderCore core = new RecorderCore(recorder, recorder);
        core.setRecorderOption(new RecorderOption());
        assertTrue(core.startCameraPreview());
        // The core's private camera open/close semaphore is taken by reflection so the watchdog
        // can free it.
        Field field = RecorderCore.class.getDeclaredField("mCameraOpenCloseLock");
        field.setAccessible(true);
        final Semaphore lock = (Semaphore) field.get(core);
        final AtomicBoolean released = new AtomicBoolean();
        final AtomicBoolean stuck = new AtomicBoolean();
        // Release is called right after the preview is requested, before the camera can have
        // finished opening. If release has not returned within 5 s, the watchdog marks the run
        // stuck and releases the semaphore so release can return and the assertion fails.
        Thread watchdog = new Thread(() -> {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                return;
            }
            if (!released.get()) {
                stuck.set(true);
                lock.release();
            }
        });
        watchdog.start();
        core.release();
        released.set(true);
        // Interrupting the watchdog makes its sleep throw, so it returns without touching the lock
        // once release has finished in time.
        watchdog.interrupt();
        assertFalse(stuck.get());
    }
}
