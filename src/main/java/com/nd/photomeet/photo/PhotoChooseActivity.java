/*
 * Runs a one-shot photo pick. onCreate opens the system picker, and onActivityResult resolves the
 * chosen file path, starts the upload and finishes at once. The upload runs on the io scheduler
 * with the application context, and its success or failure is told by a local broadcast rather
 * than through the activity result.
 */
package com.nd.photomeet.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.nd.photomeet.ui.util.UiUtil;
import com.nd.photomeet.ui.util.UploadPhotoUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Chooses the user's own photo: the system's picker opens at once; the chosen photo is uploaded
 * to the content service in the background while this screen closes with RESULT_OK, and the end
 * of the upload is told by the local broadcast upload_status_receive_action (extras upload_status
 * and upload_dentry_id).
 */
public class PhotoChooseActivity extends Activity {
    /**
     * Log tag for upload failures.
     */
    private static final String TAG = "PhotoChooseActivity";
    /**
     * Request code that identifies the picker's result in onActivityResult.
     */
    private static final int REQUEST_PICK_PHOTO = 1;

    /**
     * Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
     * or Android throws.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PhotoChooseActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the picker is already open and its result still arrives, so it is launched
        // only on the first creation.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(pick, REQUEST_PICK_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, missing data or an unresolved path all give "", which skips the
        // upload.
        String path = resultCode == RESULT_OK && data != null ? UiUtil.getRealPathFromUri(this, data.getData()) : "";
        // Only a started upload sets RESULT_OK. Otherwise the screen finishes with the default
        // RESULT_CANCELED.
        if (requestCode == REQUEST_PICK_PHOTO && !TextUtils.isEmpty(path)) {
            // The application context is used because the upload outlives this activity, which
            // finishes right after.
            upload(getApplicationContext(), path);
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Runs the upload on the io scheduler. The outcome reaches the listener callbacks or the catch
     * block, each of which broadcasts a status.
     */
    private static void upload(final Context context, final String path) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    UploadPhotoUtil.uploadPhoto(context, path, new IDataProcessListener() {
                        @Override
                        public void onNotifyPostExecute(String localPath, Object data) {
                            // On success the listener's data is taken as the uploaded Dentry, and
                            // its id is broadcast.
                            sendUploadStatus(context, true, ((Dentry) data).getDentryId());
                        }

                        @Override
                        public void onNotifyPostFail(String localPath, Exception exception) {
                            Logger.e(TAG, "upload of " + localPath + " failed: " + exception.getMessage());
                            sendUploadStatus(context, false, null);
                        }
                    });
                } catch (Exception e) {
                    Logger.e(TAG, "no upload session: " + e.getMessage());
                    // Failure to even start the upload is reported with the same false status as a
                    // failed upload.
                    sendUploadStatus(context, false, null);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Broadcasts locally so only receivers in this app hear it. The dentry id is null whenever
     * uploaded is false.
     */
    private static void sendUploadStatus(Context context, boolean uploaded, String dentryId) {
        Intent intent = new Intent("upload_status_receive_action");
        intent.putExtra("upload_status", uploaded);
        intent.putExtra("upload_dentry_id", dentryId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
