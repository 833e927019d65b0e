/*
 * Each method joins the addresses base path with an id or a suffix and makes one REST call through
 * the RestDao helpers, parsing the reply into the given bean class; a failed call surfaces as
 * DaoException. District reads reuse AddressCacheDao's URL builder instead of the addresses path.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.bean.address.DistrictList;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfoList;
import com.nd.android.storesdk.common.ToolUtils;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

/**
 * REST access to the signed-in user's delivery addresses and to the district tree.
 */
public class AddressDao extends RestDao<ReceiptAddressInfo> {

    @Override
    protected String getResourceUri() {
        return "${baseURL}addresses";
    }

    public ReceiptAddressInfo addAddress(ReceiptAddressInfo info) throws DaoException {
        return post(getResourceUri(), info, null, ReceiptAddressInfo.class);
    }

    /**
     * The id goes into the path as it is, with no encoding; a null id makes the path end in /null,
     * and the same holds for the id paths below.
     */
    public ReceiptAddressInfo deleteAddress(String id) throws DaoException {
        return delete(getResourceUri() + "/" + id, null, ReceiptAddressInfo.class);
    }

    public ReceiptAddressInfo getAddressDetail(String id) throws DaoException {
        return get(getResourceUri() + "/" + id, null, ReceiptAddressInfo.class);
    }

    /**
     * start goes out as offset and end as limit: (0, 20) gives offset=0 and limit=20, but in
     * HashMap order, so the order of the two pairs in the query is not fixed.
     */
    public ReceiptAddressInfoList getAddressList(long start, int end) throws DaoException {
        Map<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(start));
        map.put("limit", String.valueOf(end));
        return get(ToolUtils.getUrlFormat(getResourceUri(), map), null, ReceiptAddressInfoList.class);
    }

    public ReceiptAddressInfo getDefaultAddress() throws DaoException {
        return get(getResourceUri() + "/default", null, ReceiptAddressInfo.class);
    }

    public DistrictList getDistrictList(String parentId) throws DaoException {
        return get(AddressCacheDao.areasUrl(parentId), null, DistrictList.class);
    }

    /**
     * Changes only the fields the address carries (e.g. is_default).
     */
    public ReceiptAddressInfo modifyAddressByPatch(ReceiptAddressInfo info) throws DaoException {
        // info must carry its id, since the path is built from it; the whole bean goes as the
        // body.
        return patch(getResourceUri() + "/" + info.getId(), info, null, ReceiptAddressInfo.class);
    }

    public ReceiptAddressInfo modifyAddressByPut(ReceiptAddressInfo info) throws DaoException {
        return put(getResourceUri() + "/" + info.getId(), info, null, ReceiptAddressInfo.class);
    }
}
