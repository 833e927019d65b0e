/*
 * Binds one parent district id at construction and points the framework's detail source at that
 * parent's areas URL, so each parent gets its own request address.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.bean.address.DistrictList;
import com.nd.android.storesdk.common.ToolUtils;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.Collections;

/**
 * The child districts of one district, kept.
 */
public class AddressCacheDao extends CacheDao<DistrictList> {
    private final String mParentId;

    public AddressCacheDao(String parentId) {
        mParentId = parentId;
    }

    /**
     * Package-private so AddressDao builds the very same URL: "12" gives
     * ${baseURL}areas?parent_id=12, and a null id gives parent_id= with an empty value.
     */
    static String areasUrl(String parentId) {
        return ToolUtils.getUrlFormat("${baseURL}areas", Collections.singletonMap("parent_id", parentId));
    }

    @Override
    protected String getResourceUri() {
        return "${baseURL}areas";
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine().withApi(areasUrl(mParentId));
    }
}
