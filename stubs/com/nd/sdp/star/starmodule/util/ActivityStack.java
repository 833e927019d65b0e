package com.nd.sdp.star.starmodule.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the vendor star module's activity stack: the app's activities that are created
 * and not yet destroyed, in the order they were created.
 */
public class ActivityStack {
    private static final List<Activity> sActivities = new CopyOnWriteArrayList<>();
    private static Application sApplication;

    /**
     * Starts following the activities of the context's application; once per application.
     */
    public static synchronized void attach(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (application == sApplication) {
            return;
        }
        sApplication = application;
        sActivities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * The last created activity of the type that is not finishing, or null.
     */
    public static <T extends Activity> T getLast(Class<T> type) {
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            Activity activity = sActivities.get(i);
            if (type.isInstance(activity) && !activity.isFinishing()) {
                return type.cast(activity);
            }
        }
        return null;
    }
}
