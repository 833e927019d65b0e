package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.RouteBean;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the page protocol.
 */
public class ProtocolUtils {
    /**
     * The sign-in component and its login page.
     */
    public static final String LOGIN_COMPONENT = "com.nd.sdp.uc_component";
    public static final String LOGIN_PAGE = "cmp://" + LOGIN_COMPONENT + "/login";

    /**
     * The query of a url as a map; values stay as the url gives them.
     */
    public static Map<String, String> parseParam(String url) {
        Map<String, String> param = new HashMap<>();
        int queryStart = url == null ? -1 : url.indexOf('?');
        if (queryStart < 0) {
            return param;
        }
        String query = url.substring(queryStart + 1);
        int fragment = query.indexOf('#');
        if (fragment >= 0) {
            query = query.substring(0, fragment);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            if (equals < 0) {
                param.put(pair, "");
            } else {
                param.put(pair.substring(0, equals), pair.substring(equals + 1));
            }
        }
        return param;
    }

    /**
     * The page to open for a url: the route's target when the route table has one for the url
     * (without its query, which the target keeps), else the url itself.
     */
    public static PageUri goPageRoute(String url, Map<String, RouteBean> routeMap) {
        if (url != null && routeMap != null) {
            int queryStart = url.indexOf('?');
            String page = queryStart < 0 ? url : url.substring(0, queryStart);
            RouteBean route = routeMap.get(page);
            if (route != null) {
                return new PageUri(route.getTarget() + (queryStart < 0 ? "" : url.substring(queryStart)));
            }
        }
        return new PageUri(url);
    }

    /**
     * This program defines no url that changes the log level.
     */
    public static boolean changeLogLevel(Context context, String url) {
        return false;
    }

    /**
     * This program defines no url that opens a developer tool.
     */
    public static boolean openDevTool(Context context, String url) {
        return false;
    }

    /**
     * A page needs a login first when nobody is signed in and the sign-in component, which is not
     * the page's own, is in the program to ask for it.
     */
    public static boolean needAuthCheck(PageUri pageUri) {
        return AppFactory.instance().componentExist(LOGIN_COMPONENT)
                && !LOGIN_COMPONENT.equals(pageUri.getPlugin())
                && UCManager.getInstance().getCurrentUser() == null;
    }

    /**
     * Opens the login page; the command runs after the next login.
     */
    public static void goLogin(Context context, ApfCommand afterLogin) {
        AppFactory.instance().setAfterLoginCommand(afterLogin);
        AppFactory.instance().goPage(context, LOGIN_PAGE);
    }

    public static void configurationLocalChange(Configuration configuration) {
        AppFactory.instance().changeLanguage(configuration.getLocales().get(0));
    }

    public static String URLEncoder(String value) {
        try {
            return java.net.URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
