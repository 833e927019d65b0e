/*
 * Tracks whether the user left the page with Back or Home: onKeyDown sets the flag, onResume
 * clears it and onPause reads it. When the pause follows neither key and the activity is not
 * finishing, the running processes are checked, and a long toast warns when the foreground process
 * is neither this app nor the home screen. The activity must call all three from its own callbacks
 * for the flag to hold.
 */
package com.nd.smartcan.appfactory.delegate;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.Toast;

import com.nd.smartcan.appfactory.R;

import java.util.Arrays;
import java.util.List;

/**
 * Warns the user when the app's page is covered by another app's window that the user did not
 * open: a pause that follows no Back key while another process, not the home screen, is in the foreground.
 */
public class AntiHijacking {
    private boolean mLeftByUser;

    public void onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            mLeftByUser = true;
        }
    }

    public void onResume(Activity activity) {
        mLeftByUser = false;
    }

    public void onPause(Activity activity) {
        if (!mLeftByUser && !activity.isFinishing() && anotherAppInForeground(activity)) {
            Toast.makeText(activity.getApplicationContext(), R.string.appfactory_hijacking_warning, Toast.LENGTH_LONG).show();
        }
    }

    private static boolean anotherAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager or a process list the check gives no warning.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        ResolveInfo home = context.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), PackageManager.MATCH_DEFAULT_ONLY);
        String homePackage = home == null || home.activityInfo == null ? null : home.activityInfo.packageName;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the first foreground process in the list decides: it warns when that process is
            // not this one and does not carry the home screen's package; when the home package is
            // unknown, any other process warns.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return process.pid != Process.myPid() && (homePackage == null || process.pkgList == null
                        || !Arrays.asList(process.pkgList).contains(homePackage));
            }
        }
        return false;
    }
}
