/*
 * Appends orgId and vorgId query parameters to a URL, but only when the URL is non-empty and
 * neither id is the -1 default. It picks '?' or '&' by whether the URL already has a query.
 */
package com.nd.sdp.android.ndvotesdk;

import android.text.TextUtils;

public class VirtualOrgHelper {

    public static final int ORG_ID_DEFAULT = -1;
    public static final int VIRTUL_ORG_ID_DEFAULT = -1;

    /**
     * A null or empty url, or either id at -1, returns url unchanged; otherwise the work is done
     * on a builder copy.
     */
    public static String addVirtualOrg(String url, long orgId, long vOrgId) {
        if (!TextUtils.isEmpty(url) && orgId != ORG_ID_DEFAULT && vOrgId != VIRTUL_ORG_ID_DEFAULT) {
            StringBuilder sb = new StringBuilder(url);
            return addVirtualOrg(sb, orgId, vOrgId);
        }
        return url;
    }

    /**
     * Appends to the given builder in place and returns its text; null gives null. Example: "a/b"
     * with 5 and 7 becomes "a/b?orgId=5&vorgId=7", and "a?x=1" becomes "a?x=1&orgId=5&vorgId=7".
     */
    public static String addVirtualOrg(StringBuilder url, long orgId, long vOrgId) {
        if (url == null) {
            return null;
        } else if (!TextUtils.isEmpty(url) && orgId != ORG_ID_DEFAULT && vOrgId != VIRTUL_ORG_ID_DEFAULT) {
            // 加入vorg
            if (url.indexOf("?") == -1) {
                // 没有参数，加入第一个参数
                url.append("?");
            } else {
                // 已经有参数，加入后续参数
                url.append("&");
            }
            url.append("orgId=").append(orgId).append("&vorgId=").append(vOrgId);

        }
        return url.toString();
    }
}
