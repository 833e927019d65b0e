/*
 * Declares self-take point reads: one point, pages of points by district, the last point, and the
 * notice.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.selftakes.SelfTakesInfo;
import com.nd.android.storesdk.bean.selftakes.SelfTakesInfoList;
import com.nd.android.storesdk.bean.selftakes.SelfTakesLastInfo;
import com.nd.android.storesdk.bean.selftakes.SelfTakesNotice;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Self-take (pickup) points and their notice.
 */
public interface ISelfTakesService {
    SelfTakesInfo getSelfTakeInfo(String param) throws DaoException;

    /**
     * The short form takes district and paging only. The long form adds whether to count and a
     * condition.
     */
    SelfTakesInfoList getSelfTakeInfoList(String district_id, int offset, int limit) throws DaoException;

    SelfTakesInfoList getSelfTakeInfoList(String district_id, int offset, int limit, boolean count, String condition) throws DaoException;

    SelfTakesLastInfo getSelfTakeLastInfo() throws DaoException;

    SelfTakesNotice getSelfTakeNotice() throws DaoException;
}
