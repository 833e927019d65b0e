/*
 * Opens the login component page with guest mode turned off, and reports whether a component URI
 * is registered with AppFactory.
 */
package com.nd.android.store.core;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * 登录相关组件的导航.
 */
public class LoginNavigator {

    public static void openLoginPage(Context context) {
        AppFactory.instance()
            .goPage(context, "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
    }

    public static boolean isComponentAvailable(String uri) {
        // An empty or null URI returns false without asking AppFactory.
        if (!TextUtils.isEmpty(uri) && AppFactory.instance().getComponent(uri) != null) {
            return true;
        } else {
            return false;
        }
    }

}
