/*
 * Opens crush-related screens and logs an analytics event for each one. The rules screen and the
 * member list start Activities directly, and another user's page is opened through an AppFactory
 * "cmp" URL carrying the uid. Each event is sent after the start call.
 */
package com.nd.social.crush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.social.crush.module.org.view.MemberListActivity;
import com.nd.social.crush.module.rule.CrushRuleActivity;

public class CrushNavigator {
    /**
     * 展现规则记录详情页
     * @param context
     */
    public static void openCrushRule(Context context) {
        Intent intent = new Intent(context, CrushRuleActivity.class);
        context.startActivity(intent);

        CrushAnalytics.trackCrushRulesView(context);
    }

    public static void openOthersPage(Context context, long uid) {
        // The uid goes into the URL as a decimal string.
        String url = "cmp://com.nd.pbl.pblcomponent/others?uid=" + uid;
        AppFactory.instance().goPage(context, url);

        CrushAnalytics.trackUserListPortraitClick(context);
    }

    public static void openMemberList(Context context, OrgNode org) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MemberListActivity.class);
        // A null org starts the member list with no extras. A non-null org is passed as a
        // Serializable with checkType fixed to 1.
        if (org != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("orgNode", org);
            bundle.putInt("checkType", 1);
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        CrushAnalytics.trackUserListOpen(context);
    }
}
