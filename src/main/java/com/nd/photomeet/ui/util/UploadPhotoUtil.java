/*
 * Uploads a local photo to the content service under a per-user session. With no network it only
 * shows a toast. Otherwise it names the file after the user id and makes sure a session id and an
 * upload path are stored in preferences, fetching them from the meet service when no session is
 * stored. It then starts the upload, with progress reported to the listener.
 */
package com.nd.photomeet.ui.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.photomeet.PhotoMeetComponent;
import com.nd.photomeet.R;
import com.nd.photomeet.sdk.MeetOperatorImpl;
import com.nd.photomeet.sdk.entity.Session;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.model.ExtendUploadData;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.datatransfer.utils.EvnUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.UUID;

public class UploadPhotoUtil {

    private static final String TAG = "UploadPhotoUtil";

    public UploadPhotoUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void uploadPhoto(final Context context, final String path, final IDataProcessListener listener) throws DaoException, IllegalStateException {
        if (!EvnUtils.isNetworkAvailable(context)) {
            ToastUtil.getInstance(context).toast(R.string.photomeet_no_network);
        } else {
            long userId = PhotoMeetComponent.getUserId();
            String filename = String.valueOf(userId) + ".jpg";

            // The session is cached per user under keys such as "42_photo_meet_session", so only
            // the first upload for that user fetches one.
            String uuid = PreferenceUtil.read(context, String.valueOf(userId) + "_photo_meet_session", "");
            Log.d(TAG, "uploadPhoto uuid is " + uuid);
            if (TextUtils.isEmpty(uuid)) {
                // This call's DaoException is passed on to the caller, as the method declares.
                Session session = new MeetOperatorImpl().getSessionInfo();
                PreferenceUtil.write(context, userId + "_photo_meet_session", session.getSession());
                PreferenceUtil.write(context, userId + "_photo_meet_path", session.getPath());
            }

            // The path is read after the writes above, so a freshly fetched session's path is the
            // one used.
            Dentry dentry = new Dentry.DentryBuilder()
                    .setName(filename)
                    .setScope(1)
                    .setPath(PreferenceUtil.read(context, userId + "_photo_meet_path", ""))
                    .build();
            ExtendUploadData eData = new ExtendUploadData();
            eData.setExpireDays(0);
            // The stored session must be a UUID string, because UUID.fromString throws
            // IllegalArgumentException otherwise.
            dentry.upload(path, eData, context, UUID.fromString(PreferenceUtil.read(context, userId + "_photo_meet_session", "")), listener);
        }
    }
}
