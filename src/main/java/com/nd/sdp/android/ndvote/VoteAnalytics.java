/*
 * Reports vote-module usage to the host app's analytics by firing the app-wide
 * "appfactory_data_analytics_event" through AppFactory, with a MapScriptable whose operate_name
 * selects the kind of record. The click helpers pass a fixed event name to sendEvent, which sends
 * either a plain event or an event with a value map. The page and resume/pause helpers build their
 * own payloads. onToVoteClick and trackVoteEditFinish swallow any exception, so tracking in those
 * two never breaks the caller.
 */
package com.nd.sdp.android.ndvote;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.ndvote.module.votedetail.view.VoteDetailActivity;
import com.nd.sdp.android.ndvote.module.votelist.view.VoteListActivity;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

/**
 * 投票模块数据统计事件上报
 */
public class VoteAnalytics {

    public static void onStartVoteClick() {
        sendEvent("social_ndvote_main_start_vote_click", null);
    }

    public static void onVotingListItemClick() {
        sendEvent("social_ndvote_main_voting_list_item_click", null);
    }

    public static void onVotingEndListItemClick() {
        sendEvent("social_ndvote_main_vote_end_list_item_click", null);
    }

    /**
     * The same button sits on the list and detail screens. The hosting activity is resolved from
     * the possibly theme-wrapped context, and its class picks the event name. Any other activity
     * sends nothing.
     */
    public static void onToVoteClick(Context context) {
        try {
            Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
            if (activity instanceof VoteListActivity) {
                sendEvent("social_ndvote_main_to_vote_click", null);
            } else if (activity instanceof VoteDetailActivity) {
                sendEvent("social_ndvote_detail_to_vote_click", null);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public static void onDeleteVoteClick() {
        sendEvent("social_ndvote_detail_to_delete_vote_click", null);
    }

    public static void onConfirmDeleteVoteClick() {
        sendEvent("social_ndvote_detail_to_confirm_delete_vote_click", null);
    }

    public static void onCancelDeleteVoteClick() {
        sendEvent("social_ndvote_detail_to_cancel_delete_vote_click", null);
    }

    /**
     * Sends one edit-finish event with five attributes of the vote. For example, a multi-select
     * text vote with 3 items, no description and a deadline yields item_total 3, attribute "text",
     * type "multiple", is_has_info "false" and is_has_deadline "true". A null voteInfo sends
     * nothing, and an exception such as a null item list is swallowed.
     */
    public static void trackVoteEditFinish(VoteInfo voteInfo) {
        try {
            if (voteInfo != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("social_ndvote_edit_finish_vote_param_vote_item_total", voteInfo.getItems().size());
                map.put("social_ndvote_edit_finish_vote_param_vote_attribute", voteInfo.isPicType() ? "text&pic" : "text");
                map.put("social_ndvote_edit_finish_vote_param_vote_type", voteInfo.isMutilSelect() ? "multiple" : "single");
                // TextUtils.isEmpty counts both null and "" as no description.
                map.put("social_ndvote_edit_finish_vote_param_is_has_info", TextUtils.isEmpty(voteInfo.getContent()) ? "false" : "true");
                map.put("social_ndvote_edit_finish_vote_param_is_has_deadline", voteInfo.getDeadLine() == null ? "false" : "true");
                sendEvent("social_ndvote_edit_finish_vote_click", map);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Marks entry to a page named by the class's fully qualified name; trackPageEnd should get the
     * same class so the two records pair up.
     */
    public static void trackPageStart(Class activity) {
        Context context = AppFactory.instance().getApplicationContext();
        MapScriptable param = new MapScriptable();
        param.put("operate_name", "onPageStart");
        param.put("operate_param", activity.getName());
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", param);
    }

    public static void trackPageEnd(Class activity) {
        Context context = AppFactory.instance().getApplicationContext();
        MapScriptable param = new MapScriptable();
        param.put("operate_name", "onPageEnd");
        param.put("operate_param", activity.getName());
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", param);
    }

    /**
     * Unlike the page events, resume and pause carry only operate_name and no operate_param.
     */
    public static void trackResume() {
        Context context = AppFactory.instance().getApplicationContext();
        MapScriptable param = new MapScriptable();
        param.put("operate_name", "onResume");
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", param);
    }

    public static void trackPause() {
        Context context = AppFactory.instance().getApplicationContext();
        MapScriptable param = new MapScriptable();
        param.put("operate_name", "onPause");
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", param);
    }


    /**
     * With a map, operate_name is "oneventvalue" and the map is sent under operate_param_map; with
     * null it is "onevent" and only the event name goes out. The application context is always
     * used, so callers need not supply one.
     */
    public static void sendEvent(String eventName, Map<String, Object> map) {
        Context context = AppFactory.instance().getApplicationContext();
        MapScriptable param = new MapScriptable();
        if (map != null) {
            param.put("operate_name", "oneventvalue");
            param.put("operate_param", eventName);
            param.put("operate_param_map", map);
        } else {
            param.put("operate_name", "onevent");
            param.put("operate_param", eventName);
        }
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", param);
    }
}
