/*
 * Sends the crush feature's analytics events through the AppFactory event bus. Each public track
 * method names one fixed event ID and passes it to trackEvent. Some also attach a parameter map
 * holding the current user's gender from getGenderText. trackEvent picks the operation name by
 * whether that map is present, so events with and without values are reported through different
 * operations.
 */
package com.nd.social.crush;

import android.content.Context;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

public class CrushAnalytics {
    /**
     * Returns a display label for the current user's gender, read from the user's org extra info
     * on every call.
     */
    public static String getGenderText() {
        String genterText = "";
        try {
            // Any null link in this chain, or a value that is not a String, throws here, and the
            // catch below turns that into the unknown label.
            genterText = (String) UCManager.getInstance().getCurrentUser().getUser().getOrgExInfo().get("gender");
            // Only "1" and "2" are mapped to the male and female labels. Any other string is
            // returned unchanged, so a stored "0" comes back as "0".
            if (genterText.equals("1")) {
                genterText = "男";
            } else if (genterText.equals("2")) {
                genterText = "女";
            }
        } catch (Exception e) {
            genterText = "未知";
        }

        return genterText;
    }

    /**
     * 心动管理页面打开
     * @param context
     */
    public static void trackCrushManageOpen(Context context) {
        // Page-open events carry no map, so trackEvent reports them with the plain "onevent"
        // operation.
        trackEvent(context, "social_crush_crushManage_open", null);
    }

    /**
     * 心动管理页面查看规则
     * @param context
     */
    public static void trackCrushRulesView(Context context) {
        trackEvent(context, "social_crush_crushManage_viewRules", null);
    }

    /**
     * 选择部门心动页面打开
     * @param context
     */
    public static void trackNodeListOpen(Context context) {
        trackEvent(context, "social_crush_nodeList_open", null);
    }

    /**
     * 选择成员列表页面打开
     * @param context
     */
    public static void trackUserListOpen(Context context) {
        trackEvent(context, "social_crush_userList_open", null);
    }

    public static void trackOtherUserCrush(Context context) {
        Map<String, Object> params = new HashMap<>();
        // The gender text is looked up when the event fires, so it reflects whichever user is
        // logged in at that moment.
        params.put("gender", getGenderText());
        trackEvent(context, "social_crush_otherUserPage_crush", params);

    }

    /**
     * 心动管理页面取消心动"确定"打点
     * @param context
     */
    public static void trackCancelCrushYes(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("gender", getGenderText());
        trackEvent(context, "social_crush_crushManage_cancelCrush_yes", params);
    }

    public static void trackCancelCrushNo(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("gender", getGenderText());
        trackEvent(context, "social_crush_crushManage_cancelCrush_no", params);
    }

    /**
     * 成员列表页面心动按钮单击打点
     * @param context
     */
    public static void trackUserListCrush(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("gender", getGenderText());
        trackEvent(context, "social_crush_userList_crush", params);
    }

    /**
     * 成员列表页面头像点击打点
     * @param context
     */
    public static void trackUserListPortraitClick(Context context) {
        trackEvent(context, "social_crush_userList_clickPortraits", null);
    }

    /**
     * 事件主方法
     */
    public static void trackEvent(Context context, String eventId, Map<String, Object> params) {
        // A non-null map selects "oneventvalue" and is forwarded under "operate_param_map". A null
        // map selects "onevent" with only the event ID. An empty map still counts as non-null.
        MapScriptable mapScriptable = new MapScriptable();
        if (params != null) {
            mapScriptable.put("operate_name", "oneventvalue");
            mapScriptable.put("operate_param", eventId);
            mapScriptable.put("operate_param_map", params);
        } else {
            mapScriptable.put("operate_name", "onevent");
            mapScriptable.put("operate_param", eventId);
        }
        // The analytics handler is reached only through this named event, so the event name and
        // map keys must match what that handler reads.
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", mapScriptable);
    }
}
