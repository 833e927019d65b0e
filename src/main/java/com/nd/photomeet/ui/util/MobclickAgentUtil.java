/*
 * Sends analytics events through the app framework. Each method packs an operation name, its
 * parameter and any extras into a MapScriptable and triggers the "appfactory_data_analytics_event"
 * event with it. Any exception raised while building or triggering the event is caught and logged
 * as a warning, so a failed report does not reach the caller.
 */
package com.nd.photomeet.ui.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

public class MobclickAgentUtil {

    private static final String TAG = "MobclickAgentUtil";

    public MobclickAgentUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Unlike the other methods, this one passes the context on as given and does not skip a null
     * context. The parameter may be any object.
     */
    public static void sentDataAnalyticsEvent(Context context, String operateName, Object operateParam){
        try {
            MapScriptable map = new MapScriptable();
            map.put("operate_name", operateName);
            map.put("operate_param", operateParam);
            AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event",
                    map);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
    }

    /**
     * Reports a plain event under the operation name "onEvent", with the label sent as the map
     * value.
     */
    public static void triggerEvent(Context context,String eventId, String label){
        triggerEvent(context, "onEvent", eventId,label);
    }

    private static void triggerEvent(Context context, String operateName, String operateParam, String mapValue){
        // A null context skips the report without any log. The application context is sent instead
        // of the caller's context.
        if (context != null) {
            try {
                MapScriptable map = new MapScriptable();
                map.put("operate_name", operateName);
                map.put("operate_param", operateParam);
                // A null or empty label is left out rather than sent as an empty value.
                if(!TextUtils.isEmpty(mapValue)){
                    map.put("operate_param_map_value", mapValue);
                }
                AppFactory.instance().triggerEvent(context.getApplicationContext(), "appfactory_data_analytics_event",
                        map);
            } catch (Exception e) {
                Logger.w(TAG, e.getMessage());
            }
        }
    }

    public static void triggerEventValue(Context context,String eventId, Map<String,String> map){
        // Delegates with a null value, so only the event id and the map are sent.
        triggerEventValue(context, eventId, map, null);
    }

    /**
     * Reports under "onEventValue". The map and value keys are added only when present, so the
     * receiver finds those keys absent rather than null or empty.
     */
    public static void triggerEventValue(Context context, String eventId, Map<String, String> eventMap, String value) {
        if (context != null) {
            try {
                MapScriptable map = new MapScriptable();
                map.put("operate_name", "onEventValue");
                map.put("operate_param", eventId);
                if (eventMap != null) {
                    map.put("operate_param_map", eventMap);
                }
                if (!TextUtils.isEmpty(value)) {
                    map.put("operate_param_value", value);
                }
                AppFactory.instance().triggerEvent(context.getApplicationContext(), "appfactory_data_analytics_event",
                        map);
            } catch (Exception e) {
                Logger.w(TAG, e.getMessage());
            }
        }
    }
}
