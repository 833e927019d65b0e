package com.nd.photomeet.sdk.util;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.datalayer.network.HttpWrapper;

import java.util.UUID;

/**
 * The Authorization header of a request made outside the REST layer, signed for the signed-in
 * user: MAC id (uid), nonce and the digest of nonce, method, path with query and host.
 */
public class NetworkUtil {

    public static String getAuthorizaton(String host, String path, HttpWrapper.HTTP_Method method) {
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        if (user == null) {
            return "";
        }
        String nonce = System.currentTimeMillis() + ":" + UUID.randomUUID().toString().substring(0, 8);
        String mac = MD5.getMD5(nonce + "\n" + method.name() + "\n" + path + "\n" + host + "\n");
        return "MAC id=\"" + user.getUser().getUid() + "\",nonce=\"" + nonce + "\",mac=\"" + mac + "\"";
    }
}
