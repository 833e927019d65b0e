/*
 * Records the home's events by logging them under the tag CloudAtlas through the private event
 * helper; the Activity arguments do not affect what is logged.
 */
package com.nd.hy.android.elearning.mystudy.util;

import android.app.Activity;
import android.util.Log;

/**
 * The home's analytics events (the analytics service is not in the program: they are logged).
 */
public final class CloudAtlasUtil {
    private static final String TAG = "CloudAtlas";

    private CloudAtlasUtil() {
    }

    private static void event(Activity activity, String name, String label) {
        // The label is appended after ": " when present. For example, eventMyStudyTab(a,
        // "finished") logs "my_study_tab: finished", and eventMyStudyHome logs just
        // "my_study_home".
        Log.d(TAG, name + (label == null ? "" : ": " + label));
    }

    public static void eventMyStudyHome(Activity activity) {
        event(activity, "my_study_home", null);
    }

    public static void eventTopRank(Activity activity) {
        event(activity, "my_study_top_rank", null);
    }

    public static void eventMyStudyFuncQa(Activity activity, String label) {
        // The four func events share the name my_study_func, so only the label tells them apart in
        // the log.
        event(activity, "my_study_func", label);
    }

    public static void eventMyStudyFuncDownload(Activity activity, String label) {
        event(activity, "my_study_func", label);
    }

    public static void eventMyStudyFuncCoinCert(Activity activity, String label) {
        event(activity, "my_study_func", label);
    }

    public static void eventMyStudyFuncExam(Activity activity, String label) {
        event(activity, "my_study_func", label);
    }

    public static void eventMyStudyTab(Activity activity, String label) {
        event(activity, "my_study_tab", label);
    }
}
