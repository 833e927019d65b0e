package utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor's activity stack of the social modules: the activities put on it are
 * closed together (at logout).
 */
public class StackManager {
    private static final List<Activity> sActivities = new ArrayList<>();

    public static synchronized void putFragmentActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static synchronized void pullFragmentActivity(Activity activity) {
        sActivities.remove(activity);
    }

    public static synchronized void closeActivities() {
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
        sActivities.clear();
    }
}
