/*
 * Fetches a server-side setting text named by a SystemConfigKey, optionally for one locale. get()
 * passes the enum name as the key for /sysconfig/${key}. getResourceUri appends ?locale_type= and
 * the locale when one is set.
 */
package com.nd.photomeet.sdk.dao;

import android.text.TextUtils;

import com.nd.photomeet.sdk.PhotoMeet;
import com.nd.photomeet.sdk.entity.SystemConfig;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

import static com.nd.photomeet.sdk.Api.*;
import static com.nd.photomeet.sdk.Api.Conts.*;

/**
 * 获取系统设置的字符串值
 */
public class GeoSystemConfigDao extends RestDao<SystemConfig> {

    private SystemConfigKey mConfigKey;
    private String mLocale;

    public GeoSystemConfigDao(SystemConfigKey configKey, String locale) {
        mConfigKey = configKey;
        mLocale = locale;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private String getFilter() {
        // A null or empty locale gives no filter; the locale "en" makes the URI end in
        // /sysconfig/${key}?locale_type=en.
        return TextUtils.isEmpty(mLocale) ? "" : LOCALE_TYPE + mLocale;
    }

    public SystemConfig get() throws DaoException {
        Map<String,Object> paramMap = new HashMap<>();
        // toString() gives the enum constant name, for example TIP_CONTENT, because
        // SystemConfigKey does not override it.
        paramMap.put(KEY, mConfigKey.toString());

        return super.get(getResourceUri(), paramMap, SystemConfig.class);
    }

    @Override
    protected String getResourceUri() {
        return PhotoMeet.instance.getServer() + SYSTEM_CONFIG + getFilter();
    }

    public enum SystemConfigKey {
        MEET_SUCCESS_CONTENT,
        TIP_CONTENT;

        SystemConfigKey() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
