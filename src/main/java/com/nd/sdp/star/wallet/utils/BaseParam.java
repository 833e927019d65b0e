/*
 * A string-keyed map that can be filled from alternating key and value arguments. Static helpers
 * read, bind and unbind shared arguments through GlobalHttpConfig, and the constants name the keys
 * used for those bindings.
 */
package com.nd.sdp.star.wallet.utils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.util.HashMap;

public class BaseParam extends HashMap<String, Object> {
    public static final String APP_NAME = "_wallet_appname";
    public static final String ORG_NAME = "_wallet_orgName";
    public static final String SERVICE_UC = "_wallet_uc";
    public static final String SERVICE_LOVEFUND_HOST = "_lovefund_host";
    public static final String SERVICE_WALLET_HOST = "_wallet_host";
    @Deprecated
    public static final String USER_ID = "_wallet_userId";

    public BaseParam(Object... args) {
        // args are key/value pairs: key, value, key, value, ...
        if (args != null && args.length >= 2) {
            // Starts at index 1 and steps by 2, pairing args[i-1] as key with args[i] as value. An
            // odd trailing argument is dropped, so ("a", 1, "b") stores only a to 1. A repeated
            // key keeps the later value, and a null key is stored as "null".
            for (int i = 1; i < args.length; i += 2) {
                this.put(String.valueOf(args[i - 1]), args[i]);
            }

        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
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
