/*
 * Parses a page url once, when it is built, into a scheme, a plugin (the first path segment) and a
 * page name (the second segment), and copies its parameters into a map that setParam can add to
 * later. The getters only read these fields and never parse again. A null url, or one with no
 * "://" or an empty scheme, leaves scheme, plugin and page name null and the map empty, and
 * isValid then returns false.
 */
package com.nd.smartcan.appfactory.vm;

import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A page url, "scheme://plugin/page?key=value&...": for cmp the plugin is the component id.
 * Parameter values are kept as the url gives them; getParamHaveURLDecoder decodes one.
 */
public class PageUri {
    private final String mPageUrl;
    private String mProtocol;
    private String mPlugin;
    private String mPageName;
    private final Map<String, String> mParam = new HashMap<>();

    public PageUri(String url) {
        mPageUrl = url;
        if (url == null) {
            return;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd <= 0) {
            return;
        }
        mProtocol = url.substring(0, schemeEnd);
        String rest = url.substring(schemeEnd + 3);
        int queryStart = rest.indexOf('?');
        String path = queryStart < 0 ? rest : rest.substring(0, queryStart);
        int slash = path.indexOf('/');
        mPlugin = slash < 0 ? path : path.substring(0, slash);
        // With no slash after the plugin the page name is "" rather than null.
        String page = slash < 0 ? "" : path.substring(slash + 1);
        int nextSlash = page.indexOf('/');
        // Only the segment up to the next slash is kept, so a path of "p/a/b" gives the page name
        // "a".
        mPageName = nextSlash < 0 ? page : page.substring(0, nextSlash);
        // The whole url is passed to ProtocolUtils.parseParam, not just the part after "?".
        mParam.putAll(ProtocolUtils.parseParam(url));
    }

    public String getPageUrl() {
        return mPageUrl;
    }

    public String getProtocol() {
        return mProtocol;
    }

    public String getPlugin() {
        return mPlugin;
    }

    public String getPageName() {
        return mPageName;
    }

    /**
     * This is the live map, so a caller's changes to it change this PageUri's parameters.
     */
    public Map<String, String> getParam() {
        return mParam;
    }

    /**
     * Adds the given parameters, replacing those of the same key.
     */
    public void setParam(Map<String, String> param) {
        if (param != null) {
            mParam.putAll(param);
        }
    }

    public String getParamHaveURLDecoder(String key) {
        String value = mParam.get(key);
        if (value == null) {
            return null;
        }
        try {
            // The value is decoded again on every call, and "+" becomes a space. A malformed
            // escape such as "%zz" throws IllegalArgumentException, and then the raw value is
            // returned.
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    public boolean isValid() {
        // Only the scheme and the plugin are required, so a url with no page name still counts as
        // valid.
        return mProtocol != null && !mProtocol.isEmpty() && mPlugin != null && !mPlugin.isEmpty();
    }

    @Override
    public String toString() {
        return mPageUrl;
    }
}
