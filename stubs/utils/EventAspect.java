package utils;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the vendor social library's statistics: the events go to the log.
 */
public class EventAspect {

    public static void statisticsEvent(Context context, String eventId, Map params) {
        Log.d("EventAspect", eventId + (params == null ? "" : " " + params));
    }
}
