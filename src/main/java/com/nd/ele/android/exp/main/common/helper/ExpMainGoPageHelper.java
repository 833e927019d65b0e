/*
 * Builds the container page URLs of the exam player's PK pages. It either opens them through
 * AppFactory or, for the prepare page, returns the URL to the caller. Every URL carries the PK id,
 * and the challenge page and one match overload also add the rival id.
 */
package com.nd.ele.android.exp.main.common.helper;

import android.content.Context;

import com.nd.ele.android.exp.main.common.constant.CmpConstants;
import com.nd.ele.android.exp.main.common.constant.ComponentConstants;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * Opens the exam player's PK pages through the container.
 */
public class ExpMainGoPageHelper {

    private static String pageUrl(String pageName, String pkId) {
        return "cmp://" + ComponentConstants.COMPONENT_KEY + "/" + pageName + "?" + CmpConstants.Param.PK_ID + "=" + pkId;
    }

    public static void goPagePkAnswer(Context context, String pkId) {
        AppFactory.instance().goPage(context, pageUrl(CmpConstants.PageName.PK_ANSWER, pkId));
    }

    public static void goPagePkChallenge(Context context, String pkId, String rivalId) {
        // The rival id comes after the query parameter that pageUrl already wrote, which is why it
        // starts with "&" and not "?".
        AppFactory.instance().goPage(context, pageUrl(CmpConstants.PageName.PK_CHALLENGE, pkId) + "&" + CmpConstants.Param.RIVAL_ID + "=" + rivalId);
    }

    public static void goPagePkMatch(Context context, String pkId) {
        AppFactory.instance().goPage(context, pageUrl(CmpConstants.PageName.PK_MATCH, pkId));
    }

    public static void goPagePkMatch(Context context, String pkId, String rivalId) {
        AppFactory.instance().goPage(context, pageUrl(CmpConstants.PageName.PK_MATCH, pkId) + "&" + CmpConstants.Param.RIVAL_ID + "=" + rivalId);
    }

    /**
     * The page url of the PK's prepare page.
     */
    public static String generatePkPrepare(String pkId) {
        // Only builds the URL; the caller opens it, as the PK list does through AppFactory.
        return pageUrl(CmpConstants.PageName.PK_PREPARE, pkId);
    }
}
