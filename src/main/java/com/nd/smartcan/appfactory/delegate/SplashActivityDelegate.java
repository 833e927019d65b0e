/*
 * Drives the splash screen. onCreate registers a listener for AppFactory's initial tasks, and when
 * they report done, whether complete or not, work moves to the UI thread in goNextPage. goNextPage
 * runs the pending tasks and opens the launcher url from the environment, or shows a dialog that
 * closes the splash when that url is empty or invalid. A static flag records a successful jump so
 * the next onPause finishes the splash. Key, pause and resume events also go to one shared
 * AntiHijacking instance. All state is static and shared by every splash instance.
 */
package com.nd.smartcan.appfactory.delegate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.InitialTaskManager;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.core.restful.LogHandler;

/**
 *
 * 闪屏逻辑加载
 */
public class SplashActivityDelegate {

    private static final String TAG = "SplashActivityDelegate";
    private static AntiHijacking mAntiHijacking = new AntiHijacking();
    /**
     * True only after the launcher page was opened; onPause reads it to finish the splash, then
     * clears it.
     */
    private static boolean isSuccessGoNext = false;


    private static void goNextPage(Activity activity, int gotoNextPageMesage, int confirmMessage) {

        Log.i("appPerformance", "动态换肤等待结束----------------------");

        AppFactory.instance().callTask(activity);

        String launcherUri = AppFactory.instance().getEnvironment("launcher");

        LogHandler.i(TAG, " launcherUrl value is " + launcherUri);

        // The launcher url must be non-empty and pass AppFactory's validity check. For example, a
        // cmp url whose component is not registered fails and leads to the dialog.
        if (!TextUtils.isEmpty(launcherUri) && AppFactory.instance().isValidPageUrl(new PageUri(launcherUri))) {
            isSuccessGoNext = true;
            DataCollection.stopMethodTracing(activity, "appFactoryPerformance", "app_life_timesplash_end_gopage_next", "" + System.currentTimeMillis());
            AppFactory.instance().goPage(activity, launcherUri);
        } else {
            isSuccessGoNext = false;
            // gotoNextPageMesage and confirmMessage are string resource ids; confirming dismisses
            // the dialog and finishes the splash.
            new AlertDialog.Builder(activity)
                    .setMessage(gotoNextPageMesage)
                    .setPositiveButton(confirmMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            activity.finish();
                        }
                    }).create().show();
        }
        Log.w("appPerformance", " end SplashActivity  onPostExecute " + launcherUri);
    }

    public static void onCreate(final Activity activity, final int gotoNextPageMesage, final int confirmMessage) {
        Log.i("appPerformance", "动态换肤等待开始----------------------");

        AppFactory.instance().setInitialTaskListener(new InitialTaskManager.IInitailTaskListener() {
            @Override
            public void done(boolean isDone) {
                Log.i("appPerformance", "IInitailTaskListener begin ----------------------");

                // Unfinished initial tasks only log a warning, and the launcher is still tried.
                if (!isDone) {
                    Log.w(TAG, "Some initial task have not done");
                }

                // The listener's thread is not fixed here, so navigation and the dialog are posted
                // to the activity's UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("appPerformance", "IInitailTaskListener runOnUiThread ----------------------");
                        goNextPage(activity, gotoNextPageMesage, confirmMessage);
                    }
                });

            }
        });
    }

    public static void onKeyDown(int keyCode, KeyEvent mKeyEvent) {
        mAntiHijacking.onKeyDown(keyCode, mKeyEvent);
    }

    /**
     * The splash finishes on its next pause after a successful jump rather than right after
     * goPage. Clearing the flag stops a later pause from finishing it again.
     */
    public static void onPause(final Activity activity) {
        mAntiHijacking.onPause(activity);
        if (isSuccessGoNext) {
            Log.w("SplashActivity", "onPause finish self ");
            activity.finish();
            isSuccessGoNext = false;
        }

    }

    public static void onResume(final Activity activity) {
        mAntiHijacking.onResume(activity);
    }

}
