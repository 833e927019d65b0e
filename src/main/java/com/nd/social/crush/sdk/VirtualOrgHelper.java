/*
 * Appends orgId and vorgId query parameters to a URL. The String overload wraps the URL in a
 * StringBuilder and delegates to the StringBuilder overload. Either id equal to -1, or an empty
 * URL, leaves the URL unchanged.
 */
package com.nd.social.crush.sdk;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 帮助将url orgid 和 vorgId 转换成 ? &的形式
 */
public class VirtualOrgHelper {

    public static final int ORG_ID_DEFAULT = -1;
    public static final int VIRTUAL_ORG_ID_DEFAULT = -1;

    public VirtualOrgHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static String addVirtualOrg(String url, long orgId, long vOrgId) {
        if (TextUtils.isEmpty(url) || orgId == ORG_ID_DEFAULT || vOrgId == VIRTUAL_ORG_ID_DEFAULT) {
            return url;
        }

        StringBuilder stringBuilder = new StringBuilder(url);
        return addVirtualOrg(stringBuilder, orgId, vOrgId);
    }

    /**
     * Appends to the given builder itself, so the caller's builder is changed. A null builder
     * returns null.
     */
    public static String addVirtualOrg(StringBuilder stringBuilder, long orgId, long vOrgId) {
        if (stringBuilder == null) {
            return null;
        }
        if (TextUtils.isEmpty(stringBuilder) || orgId == ORG_ID_DEFAULT || vOrgId == VIRTUAL_ORG_ID_DEFAULT) {
            return stringBuilder.toString();
        }

        // The separator depends on whether a '?' already exists: "page" with ids 5 and 7 becomes
        // "page?orgId=5&vorgId=7", and "page?a=1" becomes "page?a=1&orgId=5&vorgId=7".
        if (stringBuilder.indexOf("?") == -1) {
            stringBuilder.append("?");
        } else {
            stringBuilder.append("&");
        }
        return stringBuilder.append("orgId=").append(orgId)
                .append("&vorgId=").append(vOrgId).toString();
    }
}
