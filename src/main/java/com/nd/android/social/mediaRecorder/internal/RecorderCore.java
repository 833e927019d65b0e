/*
 * Records video with the legacy Camera API when CommonUitls.isSdkOver21() is false and with
 * camera2 when it is true, behind the RecorderCommand interface. A caller sets the option and the
 * listener, calls startCameraPreview, then startRecordMedia, and ends with stopRecordMedia or
 * release; most paths dereference mRecorderOption and mMediaRecordListener without null checks.
 * mRecordStatus, the cached mCamcorderProfile, the chosen sizes and the timer count are shared by
 * all of these paths. On camera2, opening and closing the device are paired through a one-permit
 * semaphore, and the device, session and request callbacks run on a background HandlerThread. On
 * the legacy path, recording is prepared and started on an AsyncTask worker that can retry with
 * other preview sizes.
 */
package com.nd.android.social.mediaRecorder.internal;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;

import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.util.CameraHelper;
import com.nd.android.social.mediaRecorder.util.CommonUitls;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

 /**
  * All camera, recorder and timer state lives in instance fields with no synchronization; they are
  * touched from the caller's thread, the camera2 background handler, the AsyncTask worker, the UI
  * thread via runOnUiThread, and the timer thread.
  */
 public class RecorderCore implements RecorderCommand {
     /**
      * Hooks the host supplies. onStartCameraPreviewV23 is called once, from initParam, to get the
      * view camera2 draws into. onStartCameraPreview is called by the legacy startCameraPreview,
      * and a false result aborts the preview. onSetPreviewDisplay is called just before
      * MediaRecorder.prepare on the legacy path.
      */
     public interface Callback {
         void onSetPreviewDisplay(MediaRecorder mediaRecorder);

         boolean onStartCameraPreview(RecorderOption option, Camera camera, boolean fontCamera);

         RecorderTextureView onStartCameraPreviewV23();
     }

     /**
      * 未在录制
      */
     public static final int RECORD_STATE_PREPARE = 0;

     /**
      * 开始预览，还未开始录制
      */
     public static final int RECORD_STATE_PREVIEWING = 1;

     /**
      * 录制中
      */
     public static final int RECORD_STATE_RECORDING = 2;

     /**
      * 录制完成
      */
     public static final int RECORD_STATE_RECORDED = 3;
     /**
      * 被打断，没达到要求时长
      */
     public static final int RECORD_STATE_RECORDED_INTERRUPT = 4;

     /**
      * Maps display rotation to the recorder orientation hint for a camera2 sensor mounted at 270
      * degrees; filled in the static block and read in setUpMediaRecorder.
      */
     private static final SparseIntArray INVERSE_ORIENTATIONS = new SparseIntArray();
     /**
      * Same mapping for a sensor mounted at 90 degrees.
      */
     private static final SparseIntArray DEFAULT_ORIENTATIONS = new SparseIntArray();

     /**
      * Result codes returned by prepareVideoRecorder. Inside MediaPrepareTask only
      * RESULT_ERROR_PREPARE and RESULT_ERROR_START lead to a retry; the other errors end the loop
      * at once.
      */
     private static final int RESULT_ERROR_CAMERA_NULL = -10;
     private static final int RESULT_ERROR_CAMERA_PROFILE_NULL = -11;
     private static final int RESULT_ERROR_CAMERA_PARAM = -12;
     private static final int RESULT_ERROR_PREPARE = -13;
     private static final int RESULT_ERROR_START = -14;

     /**
      * Success code from prepareVideoRecorder; MediaPrepareTask starts the recorder only on this
      * value.
      */
     private static final int RESULT_OK = 0;
     private static final String TAG = "RecorderCore";
     /**
      * Seconds between timer ticks, used as both the initial delay and the period, so
      * mRecordDuration counts whole elapsed seconds.
      */
     private static final int UPDATE_PERIOD = 1;
     /**
      * Fixed orientation hints on the legacy path (90 for the back camera, 270 for the front).
      * They also serve as the case labels of the sensor-orientation switch in setUpMediaRecorder.
      */
     private static final int SENSOR_ORIENTATION_DEFAULT_DEGREES = 90;
     private static final int SENSOR_ORIENTATION_INVERSE_DEGREES = 270;

     /**
      * Holds a CameraInfo facing constant. The camera2 code compares it with 0, the value of
      * CAMERA_FACING_BACK, to choose camera id index 0 over index 1.
      */
     private int mCameraType = Camera.CameraInfo.CAMERA_FACING_BACK;
     /**
      * Gates every flash change; while false, setFlashMode only stores the mode string.
      */
     private boolean mFlashModeEnable = false;
     private String mFlashMode = Camera.Parameters.FLASH_MODE_OFF;
     /**
      * One of the RECORD_STATE_* values. releaseCamera reads it on the legacy path to decide
      * whether stopPreview is needed.
      */
     private int mRecordStatus = RECORD_STATE_PREPARE;
     /**
      * Whole seconds counted by the timer; reset to zero by startTimer and compared with the
      * option's minimum in isTooShort.
      */
     private int mRecordDuration;
     private String mVideoFilePath;

     private MediaRecorder mMediaRecorder;
     /**
      * Built lazily by getCamcorderProfile and then reused. It is cleared on a legacy camera
      * switch and before a MediaPrepareTask retry, so that the frame size is chosen again.
      */
     private CamcorderProfile mCamcorderProfile;
     private Camera mCamera;
     private RecorderTextureView mTextureView;
     private ScheduledExecutorService mSchedule;
     private MediaPrepareTask mMediaPrepareTask;
     private Context mContext;
     private RecorderOption mRecorderOption;
     private MediaRecordListener mMediaRecordListener;
     private Callback mCallback;

     private CaptureRequest.Builder mPreviewBuilder;
     /**
      * Legacy preview size chosen for the open camera. openCamera clears it so each newly opened
      * camera gets its own choice.
      */
     private Camera.Size mOptimalSize;
     private CameraCaptureSession mPreviewSession;
     private CameraManager mCameraManager;
     private CameraDevice.StateCallback mStateCallback;
     private Size mPreviewSize;
     private Surface mRecorderSurface;
     private Surface mPreviewSurface;

     // 线程间的数据交换和相互排斥
     private Semaphore mCameraOpenCloseLock = new Semaphore(1);
     /**
      * mBackgroundThread and mBackgroundHandler carry the camera2 state callbacks, the session
      * callbacks and the repeating requests. openCameraOverAPI21 creates them and releaseCamera
      * stops them.
      */
     private HandlerThread mBackgroundThread;
     private Handler mBackgroundHandler;
     private CameraCharacteristics mCameraCharacteristics;
     /**
      * 3 * 1024 * 256 = 786432 bits per second, applied to every profile except an exact-size one.
      */
     private final int BIT_RATE = 3 * 1024 * 256;
     /**
      * Sensor mounting angle read in openCameraOverAPI21; the switch in setUpMediaRecorder unboxes
      * it.
      */
     private Integer mSensorOrientation;
     private CameraDevice mCameraDevice;
     /**
      * Output sizes the camera2 device supports for a MediaRecorder target; getCamcorderProfile
      * picks the recording and preview size from this list.
      */
     private List<Size> mVideoSize;

     /**
      * Legacy sizes that failed in prepare or start. getCamcorderProfile removes them from the
      * candidates so a retry picks another size; entries are only ever added.
      */
     private List<Camera.Size> mExceptionSize = new ArrayList<Camera.Size>();


     static {
         // Example: with a 90-degree sensor in natural rotation (ROTATION_0) the hint is 90. The
         // inverse table is the same cycle offset by 180, so it gives 270 at ROTATION_0.
         DEFAULT_ORIENTATIONS.append(Surface.ROTATION_0, 90);
         DEFAULT_ORIENTATIONS.append(Surface.ROTATION_90, 0);
         DEFAULT_ORIENTATIONS.append(Surface.ROTATION_180, 270);
         DEFAULT_ORIENTATIONS.append(Surface.ROTATION_270, 180);
         INVERSE_ORIENTATIONS.append(Surface.ROTATION_0, 270);
         INVERSE_ORIENTATIONS.append(Surface.ROTATION_90, 180);
         INVERSE_ORIENTATIONS.append(Surface.ROTATION_180, 90);
         INVERSE_ORIENTATIONS.append(Surface.ROTATION_270, 0);
     }

     /**
      * Both arguments are required. On camera2, initParam calls the callback immediately, so the
      * host must be able to return its texture view during construction.
      */
     public RecorderCore(Context context, Callback callback) {
         mContext = context;
         mCallback = callback;
         if (mContext == null || mCallback == null) {
             throw new IllegalArgumentException("Context 和 Callback 参数不能为空");
         }

         initParam();
     }

     /**
      * Closes the session before releasing the surface it targets, and nulls both so repeated
      * calls do nothing. Used before a new session is built and from releaseCamera.
      */
     private void closePreviewSession() {
         if (mPreviewSession != null) {
             mPreviewSession.close();
             mPreviewSession = null;
         }
         if (mPreviewSurface != null) {
             mPreviewSurface.release();
             mPreviewSurface = null;
         }
     }

     /**
      * Fires when the recorder reaches the limit set through setMaxDuration. The stop is then
      * reported with pIsRecording false, so a short clip is not marked
      * RECORD_STATE_RECORDED_INTERRUPT.
      */
     private MediaRecorder.OnInfoListener mOnInfoListener = new MediaRecorder.OnInfoListener() {

         @Override
         public void onInfo(MediaRecorder mr, int what, int extra) {
             if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                 stopRecordMedia(false);
             }
         }
     };

     /**
      * Sets the status to PREPARE before releasing, so the legacy releaseCamera skips stopPreview.
      * The listener receives the file path, the what code inside the message and extra as a
      * string. stopRecordMedia removes this listener before calling stop.
      */
     private MediaRecorder.OnErrorListener mOnErrorListener = new MediaRecorder.OnErrorListener() {
         @Override
         public void onError(MediaRecorder mr, int what, int extra) {
             mRecordStatus = RECORD_STATE_PREPARE;
             stopTimer();
             releaseMediaRecorder();
             if (mCamera != null) {
                 mCamera.lock();
             }
             releaseCamera();
             mMediaRecordListener.onError(mVideoFilePath, "OnErrorListener Called, what=" + what, Integer.toString(extra));
         }
     };

     /**
      * Builds the profile once and caches it. QUALITY_480P is tried first, then HIGH if the
      * requested width exceeds 720, otherwise LOW. The first non-null result wins, and an
      * exception counts as no result. The frame size then comes from the option (exact) or from
      * the camera's supported sizes. Returns null only if no profile is found, or if the legacy
      * camera cannot be opened.
      */
     private CamcorderProfile getCamcorderProfile() {
         if (mCamcorderProfile == null) {
             int[] quality = new int[]{
                     CamcorderProfile.QUALITY_480P,
                     mRecorderOption.getVideoWidth() > 720 ? CamcorderProfile.QUALITY_HIGH : CamcorderProfile.QUALITY_LOW
             };

             for (int i = 0; i < quality.length; i++) {
                 try {
                     mCamcorderProfile = CamcorderProfile.get(quality[i]);
                 } catch (Exception e) {
                     e.printStackTrace();
                 }

                 if (mCamcorderProfile != null) {
                     break;
                 }
             }

             if (mCamcorderProfile == null) {
                 return null;
             }

             // In exact mode the requested size is used without checking it against the camera,
             // and the requested bit rate is clamped.
             if (mRecorderOption.isExactly()) {
                 mCamcorderProfile.videoFrameWidth = mRecorderOption.getVideoWidth();
                 mCamcorderProfile.videoFrameHeight = mRecorderOption.getVideoHeight();
                 int bitRate = mRecorderOption.getVideoBitRate();

                 // Clamp to 192000..720000. For example, 1000000 becomes 720000, 100000 becomes
                 // 192000, and 500000 stays 500000.
                 if (bitRate > 720 * 1000) {
                     mCamcorderProfile.videoBitRate = 720 * 1000;
                 } else if (bitRate < 192 * 1000) {
                     mCamcorderProfile.videoBitRate = 192 * 1000;
                 } else {
                     mCamcorderProfile.videoBitRate = bitRate;
                 }
             } else {
                 // On camera2, characteristics are loaded here only if openCameraOverAPI21 has not
                 // already loaded them. Type 0 uses the first id; any other type uses the second
                 // id, or the first when only one exists.
                 if (CommonUitls.isSdkOver21()) {
                     if (mCameraCharacteristics == null) {
                         // 获取摄像头配置信息。
                         String[] cameraIds = null;
                         try {
                             cameraIds = getCameramanager().getCameraIdList();
                             String camerid_backfront = null;
                             if (mCameraType == 0) {
                                 camerid_backfront = getCameramanager().getCameraIdList()[0];

                             } else {
                                 if (cameraIds.length < 2) {
                                     camerid_backfront = getCameramanager().getCameraIdList()[0];
                                 } else {
                                     camerid_backfront = getCameramanager().getCameraIdList()[1];
                                 }

                             }
                             mCameraCharacteristics = getCameramanager().getCameraCharacteristics(camerid_backfront);
                         } catch (CameraAccessException e) {
                             e.printStackTrace();
                             Logger.e(TAG, e.getMessage());
                         }

                     }
                     // 获取视频支持输出的尺寸。
                     final StreamConfigurationMap map = mCameraCharacteristics.get(CameraCharacteristics
                             .SCALER_STREAM_CONFIGURATION_MAP);
                     // The supported sizes are copied into a new list. The size picked for the
                     // requested dimensions becomes both the recording size and mPreviewSize,
                     // which later sizes the texture buffer and the view's aspect ratio.
                     mVideoSize = new ArrayList<Size>(Arrays.asList(map.getOutputSizes(MediaRecorder.class)));
                     mPreviewSize = CameraHelper.getOptimalPreviewSizeOver21(mVideoSize, mRecorderOption.getVideoWidth(), mRecorderOption.getVideoHeight());
                     mCamcorderProfile.videoFrameWidth = mPreviewSize.getWidth();
                     mCamcorderProfile.videoFrameHeight = mPreviewSize.getHeight();
                 } else {
                     // getCamera opens the camera if none is open, so building a profile can open
                     // hardware as a side effect.
                     Camera camera = getCamera();
                     if (camera == null) {
                         return null;
                     }

                     // The size is computed once per opened camera. It is chosen from the
                     // supported preview sizes minus any that failed before.
                     if (mOptimalSize == null) {
                         List<Camera.Size> previewSizeList = camera.getParameters().getSupportedPreviewSizes();
                         if (!mExceptionSize.isEmpty()) {
                             for (Camera.Size size : mExceptionSize) {
                                 if (previewSizeList.contains(size)) {
                                     previewSizeList.remove(size);
                                 }
                             }
                         }
                         mOptimalSize = CameraHelper.getOptimalPreviewSize(previewSizeList, mRecorderOption.getVideoWidth(), mRecorderOption.getVideoHeight());
                     }

                     // If no size was chosen, the profile keeps the frame size of the quality
                     // level it came from.
                     if (mOptimalSize != null) {
                         mCamcorderProfile.videoFrameWidth = mOptimalSize.width;
                         mCamcorderProfile.videoFrameHeight = mOptimalSize.height;
                     }
                 }
             }

             // Every profile built here writes MPEG-4 files.
             mCamcorderProfile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
             // This applies to every profile except the exact-size branch, which keeps the
             // clamped requested bit rate.
             if (!mRecorderOption.isExactly()) {
                 mCamcorderProfile.videoBitRate = BIT_RATE;
             }
         }

         return mCamcorderProfile;
     }

     /**
      * Opens the camera for the current facing on first use. Returns null if opening failed.
      */
     private Camera getCamera() {
         if (mCamera == null) {
             openCamera(mCameraType);
         }

         return mCamera;
     }

     /**
      * Lazily fetches the CameraManager; on camera2, initParam has usually set it already.
      */
     private CameraManager getCameramanager() {
         if (mCameraManager == null) {
             mCameraManager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
         }
         return mCameraManager;
     }

     /**
      * Runs only on camera2. Each of the three state callbacks returns the semaphore permit taken
      * in openCameraOverAPI21. onOpened builds the preview session before returning the permit, so
      * a releaseCamera waiting on that permit cannot close the device mid-setup.
      */
     private void initParam() {
         if (CommonUitls.isSdkOver21()) {
             mCameraManager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
             mTextureView = mCallback.onStartCameraPreviewV23();

             mStateCallback = new CameraDevice.StateCallback() {
                 @Override
                 public void onDisconnected(CameraDevice cameraDevice) {
                     mCameraOpenCloseLock.release();
                     cameraDevice.close();
                     mCameraDevice = null;
                 }

                 @Override
                 public void onError(CameraDevice cameraDevice, int error) {
                     mCameraOpenCloseLock.release();
                     cameraDevice.close();
                     mCameraDevice = null;
                 }

                 @Override
                 public void onOpened(CameraDevice cameraDevice) {
                     mCameraDevice = cameraDevice;
                     startPreviewOver21();
                     mCameraOpenCloseLock.release();
                 }
             };
         }
     }

     /**
      * mRecordDuration counts one-second ticks. A count below the option's minimum, for example 2
      * against 3, is too short.
      */
     private boolean isTooShort() {
         return mRecordDuration < mRecorderOption.getMinVideoDuration();
     }

     /**
      * Legacy path: picks the first camera whose facing matches, falling back to id 0 if none
      * matches. It releases any open camera first and resets the status only when one was open,
      * because releaseCamera reads the old status to decide on stopPreview. Any exception returns
      * false; the camera2 path delegates to openCameraOverAPI21.
      */
     private boolean openCamera(int cameraType) {
         boolean result;

         if (!CommonUitls.isSdkOver21()) {
             int cameraid = 0;
             int numberOfCameras = Camera.getNumberOfCameras();

             Camera.CameraInfo cameraInfo = null;
             for (int i = 0; i < numberOfCameras; i++) {
                 Camera.CameraInfo info = new Camera.CameraInfo();
                 Camera.getCameraInfo(i, info);
                 if (info.facing == cameraType) {
                     cameraid = i;
                     cameraInfo = info;
                     break;
                 }
             }

             try {
                 boolean needChangeRecordStatus = (mCamera != null);
                 releaseCamera();
                 if (needChangeRecordStatus) {
                     mRecordStatus = RECORD_STATE_PREPARE;
                 }
                 mCamera = Camera.open(cameraid);
                 if (cameraInfo == null) {
                     cameraInfo = new Camera.CameraInfo();
                     Camera.getCameraInfo(cameraid, cameraInfo);
                 }
                 // Sets the preview rotation for the activity obtained from mContext, using the
                 // facing information found above.
                 CameraHelper.setCameraDisplayOrientation(StyleUtils.contextThemeWrapperToActivity(mContext), cameraInfo, mCamera);
                 result = true;
                 // Clearing the size forces getCamcorderProfile to choose one for this camera.
                 mOptimalSize = null;
             } catch (Exception e) {
                 e.printStackTrace();
                 return false;
             }
         } else {
             result = openCameraOverAPI21(cameraType);
         }

         return result;
     }

     /**
      * 对应的camera2，打开摄像头，获取一个CameraDevice 对象
      */
     @TargetApi(Build.VERSION_CODES.LOLLIPOP)
     private boolean openCameraOverAPI21(int cameraType) {
         // Releases any previous device and background thread, starts a new thread, takes the
         // permit, picks the camera id, and loads the characteristics and sensor orientation. It
         // builds the profile so that mPreviewSize is set, sizes the view, and then requests the
         // open. A true result means the request was issued; the preview starts later in onOpened
         // on the background thread.
         Logger.i("Tag", "Try to acquire camera");
         boolean result;
         releaseCamera();
         startBackgroundThread();
         mRecordStatus = RECORD_STATE_PREPARE;

         try {
             // Waits up to 2.5 s. The permit is given back by mStateCallback (onOpened, onError or
             // onDisconnected), or below when the device has no front camera.
             if (!mCameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                 // This exception is caught by the generic catch below, so a timeout returns false
                 // instead of propagating.
                 throw new RuntimeException("Time out waiting to lock camera opening.");
             }

             // 获取摄像头配置信息。
             String[] cameraIds = null;
             String camerid_backfront = null;
             cameraIds = getCameramanager().getCameraIdList();

             // Type 0 takes the first id. A front request needs a second id; without one the
             // permit is returned here, because no state callback will run to release it.
             if (cameraType == 0) {
                 camerid_backfront = getCameramanager().getCameraIdList()[0];

             } else {
                 if (cameraIds.length < 2) {
                     mCameraOpenCloseLock.release();
                     return false;
                 } else {
                     camerid_backfront = getCameramanager().getCameraIdList()[1];
                 }

             }

             mCameraCharacteristics = getCameramanager().getCameraCharacteristics(camerid_backfront);
             final StreamConfigurationMap map = mCameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
             mSensorOrientation = mCameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
             // Called for its side effect of setting mPreviewSize, which the aspect-ratio lines
             // below read.
             getCamcorderProfile();
             // In portrait the ratio is swapped; for example, a 1280x720 size is set as 720:1280.
             if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                 mTextureView.setAspectRatio(mPreviewSize.getWidth(), mPreviewSize.getHeight());
             } else {
                 mTextureView.setAspectRatio(mPreviewSize.getHeight(), mPreviewSize.getWidth());
             }

             // The state callbacks run on the background thread's looper.
             getCameramanager().openCamera(camerid_backfront, mStateCallback, mBackgroundHandler);
             result = true;
         } catch (CameraAccessException e) {
             result = false;
             Logger.e("startCameraPreviewOver21", e.getMessage());
         } catch (NullPointerException e) {
             result = false;
             Logger.e("startCameraPreviewOver21", e.getMessage());
         } catch (InterruptedException e) {
             result = false;
             Logger.e("startCameraPreviewOver21", e.getMessage());
         } catch (Exception e) {
             result = false;
             Logger.e("startCameraPreviewOver21", e.getMessage());
         }

         return result;
     }
     /**
      * Legacy path: reuses or creates the recorder, gets the camera and profile, applies the
      * parameters, and unlocks the camera before handing it to the recorder. The sources are set
      * before setProfile and the output before prepare, as MediaRecorder requires. Returns one of
      * the RESULT_* codes; after a failure past unlock, the camera stays unlocked until
      * MediaPrepareTask locks it again.
      */
     private int prepareVideoRecorder () {
         if (mMediaRecorder == null) {
             mMediaRecorder = new MediaRecorder();
         } else {
             mMediaRecorder.reset();
         }

         mMediaRecorder.setOnInfoListener(mOnInfoListener);
         mMediaRecorder.setOnErrorListener(mOnErrorListener);
         Camera camera = getCamera();
         if (camera == null) {
             return RESULT_ERROR_CAMERA_NULL;
         }

         CamcorderProfile currentCamcorderProfile = getCamcorderProfile();
         if (currentCamcorderProfile == null) {
             return RESULT_ERROR_CAMERA_PROFILE_NULL;
         }

         Camera.Parameters parameters = camera.getParameters();
         // The preview size is set to the recording frame size so the two match.
         parameters.setPreviewSize(currentCamcorderProfile.videoFrameWidth, currentCamcorderProfile.videoFrameHeight);
         setBackCameraParam(parameters);

         parameters.setVideoStabilization(true);

         try {
             camera.setParameters(parameters);
             // Unlocking must come after setParameters, because the recorder takes the camera over
             // from here.
             camera.cancelAutoFocus();
             camera.unlock();
         } catch (Exception e) {
             e.printStackTrace();
             Logger.e(TAG, "Camera.setParameters error");
             return RESULT_ERROR_CAMERA_PARAM;
         }

         mMediaRecorder.setCamera(camera);
         mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
         // 设置声音源
         mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
         mMediaRecorder.setProfile(currentCamcorderProfile);
         // The option's seconds become milliseconds; for example, 10 becomes 10000.
         mMediaRecorder.setMaxDuration(mRecorderOption.getMaxVideoDuration() * 1000);
         mVideoFilePath = mRecorderOption.getVideoOutputPath(mContext);
         mMediaRecorder.setOutputFile(mVideoFilePath);
         // The hint here depends only on facing, not on display rotation.
         int displayOrientation = mCameraType == Camera.CameraInfo.CAMERA_FACING_BACK ? SENSOR_ORIENTATION_DEFAULT_DEGREES :SENSOR_ORIENTATION_INVERSE_DEGREES;
         mMediaRecorder.setOrientationHint(displayOrientation);

         try {
             // The host attaches its preview surface before prepare.
             mCallback.onSetPreviewDisplay(mMediaRecorder);
             mMediaRecorder.prepare();
             return RESULT_OK;
         } catch (IOException e) {
             e.printStackTrace();
             Logger.e(TAG, "prepare error" + e.getMessage());
             return RESULT_ERROR_PREPARE;
         }

     }
     /**
      * On camera2 it waits without a time limit for the permit, so it cannot run while an open is
      * still setting up. It then closes the session and device, releases the recorder and joins
      * the background thread; the permit is always returned in finally. On the legacy path it
      * stops the preview only when the status says one is running.
      */
     private void releaseCamera () {
         if (CommonUitls.isSdkOver21()) {
             try {
                 mCameraOpenCloseLock.acquire();
                 closePreviewSession();
                 if (null != mCameraDevice) {
                     Camera2Helper.camera2DeviceClose(mCameraDevice);
                     mCameraDevice = null;
                 }

                 if (mMediaRecorder != null) {
                     mMediaRecorder.release();
                     mMediaRecorder = null;
                 }
                 stopBackgroundThread();
             } catch (InterruptedException e) {
                 // An interrupt while waiting is turned into an unchecked exception, after the
                 // finally block returns the permit.
                 throw new RuntimeException("Interrupted while trying to lock camera closing.");
             } finally {
                 mCameraOpenCloseLock.release();
             }
         } else {
             if (mCamera != null) {
                 if (mRecordStatus == RECORD_STATE_PREVIEWING || mRecordStatus == RECORD_STATE_RECORDING) {
                     mCamera.stopPreview();
                 }
                 mCamera.release();
                 mCamera = null;
             }
         }
     }

     /**
      * Reset then release; null-checking makes repeated calls no-ops. On the legacy path the
      * camera is locked again so the app owns it for stopPreview and release.
      */
     private void releaseMediaRecorder () {
         if (mMediaRecorder != null) {
             mMediaRecorder.reset();
             mMediaRecorder.release();
             mMediaRecorder = null;

             if (!CommonUitls.isSdkOver21()) {
                 if (mCamera != null) {
                     mCamera.lock();
                 }
             }
         }
     }

     /**
      * Only the back camera gets continuous-video focus (when listed as supported) and the stored
      * flash mode; front-camera parameters are left unchanged.
      */
     private void setBackCameraParam (Camera.Parameters params){
         if (!isFontCamera()) {
             List<String> focusModes = params.getSupportedFocusModes();
             if (focusModes != null) {
                 if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                     params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                 }
             }
             setFlashMode(params, mFlashMode);
         }
     }

     /**
      * On camera2 both arguments are ignored: mFlashMode is applied to mPreviewBuilder and pushed
      * at once. On the legacy path the mode is written only when params exist, flash is enabled
      * and the back camera is active.
      */
     private void setFlashMode (Camera.Parameters params,String flashModel){
         if (CommonUitls.isSdkOver21()) {
             setFlashModeOver21(mPreviewBuilder, true);
         } else {
             if (params != null && mFlashModeEnable && !isFontCamera()) {
                 params.setFlashMode(flashModel);
             }
         }
     }

     /**
      * Maps the legacy mode strings to camera2 settings: off gives AE on with flash off, torch
      * gives AE on with the torch, and auto gives auto-flash AE with flash off. Any other string
      * leaves AE and flash untouched. updateRequest resends the repeating request on the current
      * session; false is used while a request is being built before its session exists.
      */
     private void setFlashModeOver21 (final CaptureRequest.Builder builder,boolean updateRequest){
         if (mFlashModeEnable && !isFontCamera()) {
             builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
             if (Camera.Parameters.FLASH_MODE_OFF.equals(mFlashMode)) {
                 builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                 builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
             } else if (Camera.Parameters.FLASH_MODE_TORCH.equals(mFlashMode)) {
                 builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                 builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
             } else if (Camera.Parameters.FLASH_MODE_AUTO.equals(mFlashMode)) {
                 builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                 builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
             }
             if (updateRequest) {
                 try {
                     mPreviewSession.setRepeatingRequest(mPreviewBuilder.build(), null, mBackgroundHandler);
                 } catch (CameraAccessException e) {
                     Logger.e(TAG, e.getMessage());
                 }
             }
         }
     }

     /**
      * camera2 recorder setup. Video comes from a Surface, so prepare must finish before
      * startRecordMedia calls getSurface. mContext is cast to Activity to read the display
      * rotation, so a non-Activity context throws, and startRecordMedia's catch turns that into an
      * error.
      */
     @TargetApi(Build.VERSION_CODES.LOLLIPOP)
     private void setUpMediaRecorder () throws IllegalStateException, IOException {
         if (mMediaRecorder == null) {
             mMediaRecorder = new MediaRecorder();
         } else {
             mMediaRecorder.reset();
         }
         mMediaRecorder.setOnInfoListener(mOnInfoListener);
         mMediaRecorder.setOnErrorListener(mOnErrorListener);
         CamcorderProfile currentCamcorderProfile = getCamcorderProfile();
         /*
          * prepare MediaRecorder
          */
         mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
         // 设置声音源
         mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
         mMediaRecorder.setProfile(currentCamcorderProfile);
         mMediaRecorder.setMaxDuration(mRecorderOption.getMaxVideoDuration() * 1000);
         mVideoFilePath = mRecorderOption.getVideoOutputPath(mContext);
         mMediaRecorder.setOutputFile(mVideoFilePath);

         final Activity activity = (Activity) mContext;
         int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
         // For example, a 90-degree sensor at ROTATION_90 gets hint 0, and a 270-degree sensor at
         // ROTATION_0 gets 270. Any other sensor angle gets no hint.
         switch (mSensorOrientation) {
             case SENSOR_ORIENTATION_DEFAULT_DEGREES:
                 mMediaRecorder.setOrientationHint(DEFAULT_ORIENTATIONS.get(rotation));
                 break;
             case SENSOR_ORIENTATION_INVERSE_DEGREES:
                 mMediaRecorder.setOrientationHint(INVERSE_ORIENTATIONS.get(rotation));
                 break;
         }
         mMediaRecorder.prepare();
     }

     /**
      * Starts a background thread and its {@link Handler}.
      */
     private void startBackgroundThread () {
         // Called only from openCameraOverAPI21, right after releaseCamera has tried to stop the
         // previous thread.
         mBackgroundThread = new HandlerThread("CameraBackground");
         mBackgroundThread.start();
         mBackgroundHandler = new Handler(mBackgroundThread.getLooper());

     }

     /**
      * createCaptureSession 创建会话对象
      */
     @TargetApi(Build.VERSION_CODES.LOLLIPOP)
     private void startPreviewOver21 () {
         // Runs from onOpened on the background thread. It drops the old session, builds a
         // TEMPLATE_PREVIEW request with flash applied but not yet sent, and creates a session.
         // Once the session is configured, the status becomes PREVIEWING and the repeating request
         // starts.
         if (null == mCameraDevice) {
             return;
         }

             try {
                 closePreviewSession();
                 SurfaceTexture texture = mTextureView.getSurfaceTexture();
                 // If the view has no texture yet, no session is made and the status stays as
                 // openCameraOverAPI21 left it.
                 if (texture == null) {
                     return;
                 }
                 // The texture buffer takes the chosen size so the camera's output matches the
                 // recording size.
                 texture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
                 mPreviewBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                 mPreviewSurface = new Surface(texture);
                 mPreviewBuilder.addTarget(mPreviewSurface);
                 setFlashModeOver21(mPreviewBuilder, false);
                 mCameraDevice.createCaptureSession(Arrays.asList(mPreviewSurface), new CameraCaptureSession.StateCallback() {

                     @Override
                     public void onConfigured(CameraCaptureSession session) {
                         mRecordStatus = RECORD_STATE_PREVIEWING;
                         mPreviewSession = session;
                         updatePreview();
                     }

                     @Override
                     public void onConfigureFailed(CameraCaptureSession session) {
                         mMediaRecordListener.onError(mVideoFilePath, "startPreviewOver21 error", null);
                     }
                 }, mBackgroundHandler);
             } catch (CameraAccessException e) {
                 mMediaRecordListener.onError(mVideoFilePath, e.getMessage(), null);
             }

     }

     /**
      * Stops any earlier timer and zeroes the count. The first tick comes after one second, and
      * each tick raises the count and notifies the listener on the timer thread, so about 3.5 s
      * into a recording the count is 3.
      */
     private void startTimer () {
         stopTimer();
         mRecordDuration = 0;
         mSchedule = Executors.newSingleThreadScheduledExecutor();
         mSchedule.scheduleAtFixedRate(new Runnable() {
             @Override
             public void run() {
                 mRecordDuration++;
                 mMediaRecordListener.onRecordingUpdate(mVideoFilePath, mRecordDuration);
             }
         }, UPDATE_PERIOD, UPDATE_PERIOD, TimeUnit.SECONDS);
     }

     /**
      * quitSafely lets queued messages run first, and join waits for the thread to end. The fields
      * are cleared only if join completes without interruption.
      */
     private void stopBackgroundThread () {
         if (mBackgroundThread != null) {
             mBackgroundThread.quitSafely();
             try {
                 mBackgroundThread.join();
                 mBackgroundThread = null;
                 mBackgroundHandler = null;
             } catch (InterruptedException e) {
                 e.printStackTrace();
             }
         }
     }

     /**
      * shutdown stops further ticks without interrupting one already running. Nulling the field
      * makes repeated calls no-ops.
      */
     private void stopTimer () {
         if (mSchedule != null && !mSchedule.isShutdown()) {
             mSchedule.shutdown();
             mSchedule = null;
         }
     }

     /**
      * startPreviewOver21和startRecordMedia 两个方法里面调用，预览前settingRequest
      */
     private void updatePreview () {
         // Sends whichever request mPreviewBuilder holds (preview or record template) on
         // mPreviewSession; both callers set these two fields first.
         if (null == mCameraDevice) {
             return;
         }
         try {
             mPreviewSession.setRepeatingRequest(mPreviewBuilder.build(), null, mBackgroundHandler);
         } catch (CameraAccessException e) {
             mMediaRecordListener.onError(mVideoFilePath, e.getMessage(), null);
         }
     }

     @Override
     public String getFlashMode () {
         return mFlashMode;
     }

     /**
      * Returns {width, height} of the profile, or null if no option is set or no profile could be
      * built. On the legacy path this can open the camera.
      */
     public int[] getOptimalPreviewSize () {
         if (mRecorderOption == null) {
             return null;
         }
         CamcorderProfile profile = getCamcorderProfile();
         return profile == null ? null : new int[]{profile.videoFrameWidth, profile.videoFrameHeight};
     }

     @Override
     public int getRecordDuration () {
         return mRecordDuration;
     }

     @Override
     public int getRecordStatus () {
         return mRecordStatus;
     }

     @Override
     public String getVideoFilePath () {
         return mVideoFilePath;
     }

     /**
      * True only for CAMERA_FACING_FRONT.
      */
     @Override
     public boolean isFontCamera () {
         return mCameraType == Camera.CameraInfo.CAMERA_FACING_FRONT;
     }

     @Override
     public boolean isRecorded () {
         return mRecordStatus == RECORD_STATE_RECORDED;
     }

     @Override
     public boolean isRecording () {
         return mRecordStatus == RECORD_STATE_RECORDING;
     }

     /**
      * Restores the five values written by onSaveInstanceState. No camera, recorder or timer is
      * recreated.
      */
     @Override
     public void onRestoreInstanceState (Bundle savedInstanceState){
         if (savedInstanceState != null) {
             mCameraType = savedInstanceState.getInt("CameraType");
             mFlashMode = savedInstanceState.getString("FlashMode");
             mRecordStatus = savedInstanceState.getInt("RecordStatus");
             mVideoFilePath = savedInstanceState.getString("VideoFilePath");
             mRecordDuration = savedInstanceState.getInt("RecordDuration");
         }
     }

     @Override
     public void onSaveInstanceState (Bundle out){
         if (out != null) {
             out.putInt("CameraType", mCameraType);
             out.putString("FlashMode", mFlashMode);
             out.putInt("RecordStatus", mRecordStatus);
             out.putString("VideoFilePath", mVideoFilePath);
             out.putInt("RecordDuration", mRecordDuration);
         }
     }

     /**
      * The recorder goes first so that, on the legacy path, the camera is locked again before it
      * is released.
      */
     @Override
     public void release () {
             releaseMediaRecorder();
             releaseCamera();
     }

     @Override
     public void setFlashMode (String flashMode){
         mFlashMode = flashMode;
         if (CommonUitls.isSdkOver21()) {
             setFlashMode(null, mFlashMode);
         } else {
             if (mCamera != null) {
                 try {
                     Camera.Parameters params = mCamera.getParameters();
                     setFlashMode(params, mFlashMode);
                     try {
                         mCamera.setParameters(params);
                     } catch (Exception e) {
                         e.printStackTrace();
                         Logger.e(TAG, e.getMessage());
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                     Logger.e(TAG, e.getMessage());
                 }
             }
         }
     }

     @Override
     public void setFlashModeEnable (boolean flashModeEnable){
         mFlashModeEnable = flashModeEnable;
     }

     @Override
     public void setMediaRecordListener (MediaRecordListener listener){
         mMediaRecordListener = listener;
     }

     @Override
     public void setRecorderOption (RecorderOption option){
         mRecorderOption = option;
     }

     /**
      * Marks an existing clip as recorded. The duration goes from milliseconds to seconds by
      * integer division, so 5999 becomes 5. mRecorderOption must already be set.
      */
     @Override
     public void setVideoInfo (VideoInfo data){
         if (data != null) {
             mRecordStatus = RECORD_STATE_RECORDED;
             mVideoFilePath = data.getVideoFilePath();
             mRecordDuration = data.getVideoDuration() / 1000;
             mRecorderOption.setVideoOutputPath(mVideoFilePath);
         }
     }

     /**
      * On camera2 this only requests the open, and the preview begins asynchronously. On the
      * legacy path it opens the camera, lets the host attach the preview, applies the back-camera
      * parameters and the profile size, and starts the preview. It returns true and sets
      * PREVIEWING only when all of these succeed.
      */
     @Override
     public boolean startCameraPreview () {
         boolean result = false;

         if (CommonUitls.isSdkOver21()) {
             result = openCameraOverAPI21(mCameraType);
         } else {
             Camera camera = getCamera();
             // The second getCamera call returns the instance just opened by the first.
             boolean resultPre = mCallback.onStartCameraPreview(mRecorderOption, getCamera(), isFontCamera());
             if (!resultPre) {
                 Logger.e(RecorderCore.TAG, "startCameraPreview onStartCameraPreview false");
             } else {
                 try {
                     Camera.Parameters params = mCamera.getParameters();
                     setBackCameraParam(params);
                     CamcorderProfile profile = getCamcorderProfile();
                     // A null profile throws here; the catch below turns that into a false result
                     // without starting the preview.
                     params.setPreviewSize(profile.videoFrameWidth, profile.videoFrameHeight);
                     mCamera.setParameters(params);

                 } catch (Exception e) {
                     Logger.e(RecorderCore.TAG, "startCameraPreview Camera.setParameters error");
                     return result;
                 }
                 camera.startPreview();
                 mRecordStatus = RECORD_STATE_PREVIEWING;
                 result = true;

             }

         }

         return result;
     }

     /**
      * On camera2 it replaces the preview session with one that feeds both the view and the
      * recorder surface. It then starts the recorder on the UI thread once that session is
      * configured. On the legacy path it hands the work to MediaPrepareTask, ignoring the call
      * while a task is still running.
      */
     @Override
     public void startRecordMedia () {
         if (CommonUitls.isSdkOver21()) {
             if (null == mCameraDevice) {
                 mMediaRecordListener.onError(mVideoFilePath, "prepareVideoRecorder error", null);
             } else {
                 try {
                     // The old session must close because a device runs one session at a time and
                     // the new one replaces it.
                     closePreviewSession();
                     setUpMediaRecorder();
                     SurfaceTexture texture = mTextureView.getSurfaceTexture();
                     texture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
                     mPreviewBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);

                     List<Surface> surfaces = new ArrayList<Surface>();

                     // Set up Surface for the camera preview
                     mPreviewSurface = new Surface(texture);
                     surfaces.add(mPreviewSurface);
                     mPreviewBuilder.addTarget(mPreviewSurface);

                     // Set up Surface for the MediaRecorder
                     mRecorderSurface = mMediaRecorder.getSurface();
                     surfaces.add(mRecorderSurface);
                     mPreviewBuilder.addTarget(mRecorderSurface);

                     setFlashModeOver21(mPreviewBuilder, false);
                     // Every failure, here or in the catches below, reaches the listener with the
                     // same message.
                     mCameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {

                         @Override
                         public void onConfigured(@NonNull CameraCaptureSession pSession) {
                             mPreviewSession = pSession;
                             updatePreview();
                             final Activity activity = CommonUitls.getActivity(mContext);
                             if (activity == null) {
                                 Logger.e(TAG, "Get activity failed while crate capture session!!!");
                                 mMediaRecordListener.onError(mVideoFilePath, "prepareVideoRecorder error", null);
                             } else {
                                 activity.runOnUiThread(new Runnable() {

                                     public void run() {
                                         // The recorder starts only after the repeating request
                                         // feeding its surface is running. The status, timer and
                                         // onStart follow in that order on the UI thread.
                                         mMediaRecorder.start();
                                         mRecordStatus = RECORD_STATE_RECORDING;
                                         startTimer();
                                         mMediaRecordListener.onStart(mVideoFilePath);
                                     }
                                 });
                             }
                         }

                         @Override
                         public void onConfigureFailed(@NonNull CameraCaptureSession pSession) {
                             mMediaRecordListener.onError(mVideoFilePath, "prepareVideoRecorder error", null);
                         }
                     }, mBackgroundHandler);
                 } catch (IllegalStateException e) {
                     Logger.e(TAG, e.getMessage());
                     mMediaRecordListener.onError(mVideoFilePath, "prepareVideoRecorder error", null);
                 } catch (CameraAccessException e) {
                     Logger.e(TAG, e.getMessage());
                     mMediaRecordListener.onError(mVideoFilePath, "prepareVideoRecorder error", null);
                 } catch (IOException e) {
                     Logger.e(TAG, e.getMessage());
                     mMediaRecordListener.onError(mVideoFilePath, "prepareVideoRecorder error", null);
                 } catch (Exception e) {
                     Logger.e(TAG, e.getMessage());
                     mMediaRecordListener.onError(mVideoFilePath, "prepareVideoRecorder error", null);
                 }
             }

         } else {
             // A second call while a task is running is ignored, so only one prepare-and-start
             // loop runs at a time.
             if (mMediaPrepareTask == null || mMediaPrepareTask.getStatus() != AsyncTask.Status.RUNNING) {
                 mMediaPrepareTask = new MediaPrepareTask();
                 mMediaPrepareTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
             }
         }
     }

     @Override
     public void stopRecordMedia (Boolean pIsRecording){
         stopTimer();

         if (mMediaRecorder != null) {
             mMediaRecorder.setOnErrorListener(null);

             if (mRecordStatus == RECORD_STATE_RECORDING) {
                 try {
                     mMediaRecorder.stop();
                 } catch (Exception e) {
                     e.printStackTrace();
                     Logger.e(RecorderCore.TAG, "stopRecordMedia mMediaRecorder.stop() error");
                 }
             }
         }

         boolean isTooShort = isTooShort();
         if (mRecordStatus == RECORD_STATE_RECORDING && !isTooShort) {
             mRecordStatus = RECORD_STATE_RECORDED;
         } else {
             mRecordStatus = RECORD_STATE_PREPARE;
         }
         releaseMediaRecorder();
         releaseCamera();
         // The listener sees RECORDED or PREPARE here. For example, a user stop after 2 s with a
         // minimum of 3 reports too short while the status is PREPARE, and only afterwards the
         // status becomes RECORDED_INTERRUPT.
         mMediaRecordListener.onStop(mVideoFilePath, isTooShort, pIsRecording);
         if (pIsRecording && isTooShort) {
             mRecordStatus = RECORD_STATE_RECORDED_INTERRUPT;
         }

     }

     @Override
     public boolean switchCamera () {
         boolean result = false;
         int newCameraType = (mCameraType == CameraInfo.CAMERA_FACING_BACK) ? CameraInfo.CAMERA_FACING_FRONT : CameraInfo.CAMERA_FACING_BACK;

         if (CommonUitls.isSdkOver21()) {
             result = openCameraOverAPI21(newCameraType);
             if (result) {
                 mCameraType = newCameraType;

                 if (mCameraType == CameraInfo.CAMERA_FACING_BACK) {
                     mFlashMode = Camera.Parameters.FLASH_MODE_OFF;
                 }
                 result = true;
             }
         } else {
             if (openCamera(newCameraType)) {
                 mCamcorderProfile = null;
                 mCameraType = newCameraType;
                 if (mCameraType == CameraInfo.CAMERA_FACING_BACK) {
                     mFlashMode = Camera.Parameters.FLASH_MODE_OFF;
                 }
                 result = startCameraPreview();
             }
         }
         return result;
     }

     /**
      * Runs up to REPEAT_COUNT prepare-and-start attempts on a pool thread. When prepare or start
      * fails, the current size is excluded, the size and profile are cleared, and the camera is
      * locked and released, so the next prepareVideoRecorder reopens it and picks another size.
      * Other errors end the loop at once.
      */
     private class MediaPrepareTask extends AsyncTask<Void, Void, Boolean> {
         private static final int REPEAT_COUNT = 3;

         @Override
         protected Boolean doInBackground(Void... params) {
             boolean result = false;
             int resultCode = RESULT_OK, count = 0;

             for (; count < REPEAT_COUNT; count++) {
                 resultCode = prepareVideoRecorder();

                 if (resultCode == RESULT_OK) {
                     try {
                         mMediaRecorder.start();
                         result = true;
                         break;
                     } catch (IllegalStateException e) {
                         e.printStackTrace();
                         Logger.e(RecorderCore.TAG, "MediaRecorder.start() IllegalStateException:" + e.getMessage());
                         resultCode = RESULT_ERROR_START;
                     } catch (Exception e) {
                         e.printStackTrace();
                         Logger.e(RecorderCore.TAG, "MediaRecorder.start() Exception :" + e.getMessage());
                         resultCode = RESULT_ERROR_START;
                     }
                 }

                 // 准备或启动失败时排除当前尺寸，重新打开摄像头后重试
                 if (resultCode == RESULT_ERROR_PREPARE || resultCode == RESULT_ERROR_START) {
                     // For example, if the first chosen size fails in prepare, it joins
                     // mExceptionSize and the second attempt chooses among the remaining sizes.
                     mExceptionSize.add(mOptimalSize);
                     mOptimalSize = null;
                     mCamcorderProfile = null;
                     if (mCamera != null) {
                         // Stopping the preview and locking come before release because
                         // prepareVideoRecorder had unlocked the camera for the recorder.
                         mCamera.stopPreview();
                         mCamera.lock();
                     }
                     releaseCamera();
                 } else {
                     break;
                 }
             }

             // On success the started recorder is kept for stopRecordMedia; only a failed run
             // releases it.
             if (!result) {
                 releaseMediaRecorder();
             }
             return result;
         }

         @Override
         protected void onPostExecute(Boolean result) {
             // Runs on the UI thread. Success sets RECORDING, starts the timer and reports
             // onStart, as the camera2 path does.
             if (!result) {
                 mMediaRecordListener.onError(mVideoFilePath, "prepareVideoRecorder error", null);
             } else {
                 mRecordStatus = RECORD_STATE_RECORDING;
                 startTimer();
                 mMediaRecordListener.onStart(mVideoFilePath);
             }
         }
     }


}
