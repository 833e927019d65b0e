/*
 * Enum singleton holding the server address that every DAO puts before its paths. setEnvironment
 * must run before any request, because until then the address is empty.
 */
package com.nd.photomeet.sdk;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

public enum PhotoMeet {
    instance;
    private String mServer = "";

    public static final String TAG = "PhotoMeet";
    public static final String SERVICE_HOST = "photomeet_service_host";
    public static final String MEET_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    PhotoMeet() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 设置服务地址
     *
     * @param moduleName 模块或子模块的名称
     **/
    public void setEnvironment(String moduleName) {
        // A null or empty module name keeps the current address.
        if (!TextUtils.isEmpty(moduleName)) {
            mServer = AppFactory.instance().getConfigManager()
                    .getServiceBean(moduleName)
                    .getProperty(SERVICE_HOST, "");
        }
    }

    public String getServer() {
        return mServer;
    }

}
