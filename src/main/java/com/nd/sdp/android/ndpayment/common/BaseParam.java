/*
 * A String-keyed map built from alternating key/value arguments, plus static wrappers that bind,
 * read and unbind named arguments in GlobalHttpConfig. The key constants match the ${...}
 * placeholder names used in URLConstants.
 */
package com.nd.sdp.android.ndpayment.common;

import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.util.HashMap;

public class BaseParam extends HashMap<String, Object> {

    @Deprecated
    public static final String USER_ID = "_wallet_userId";     //用户ID

    public static final String APP_NAME = "_wallet_appname";

    public static final String SERVICE_WALLET_HOST = "_wallet_host";

    public static final String ORG_NAME = "_wallet_orgName";

    public BaseParam(Object... args) {
        if (args != null && args.length >= 2) {
            int len = args.length;
            // Takes the arguments in pairs, so ("a", 1, "b", 2) gives {a=1, b=2}. An odd trailing
            // argument is skipped, and keys go through String.valueOf, so a null key is stored as
            // "null".
            for (int i = 1; i < len; i = i + 2) {
                put(String.valueOf(args[i - 1]), args[i]);
            }
        }
    }

    public static Object getGlobal(String key) {
        return GlobalHttpConfig.getArgument(key);
    }

    public static void putGlobal(String key, Object value) {
        GlobalHttpConfig.bindArgument(key, value);
    }

    public static void removeGlobal(String key) {
        GlobalHttpConfig.unBindArgument(key);
    }
}
