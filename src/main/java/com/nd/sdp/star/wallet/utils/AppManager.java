package com.nd.sdp.star.wallet.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet's open pages, to close them together.
 */
public class AppManager {
    private static final AppManager sInstance = new AppManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static AppManager getInstance() {
        return sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    /**
     * Forgets the page, which is destroyed.
     */
    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Closes the page and forgets it.
     */
    public synchronized void finishActivity(Activity activity) {
        mActivities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Closes every open page of the class.
     */
    public synchronized void finishActivity(Class<?> type) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass().equals(type)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Closes every open page but those of the class.
     */
    public synchronized void finishExcept(Class<?> type) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.getClass().equals(type)) {
                finishActivity(activity);
            }
        }
    }
}
