/*
 * Self-take lookups (info by a parameter string, paged lists by district, last info and notice)
 * are all read through one SelfTakesDao built in the constructor.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.selftakes.SelfTakesInfo;
import com.nd.android.storesdk.bean.selftakes.SelfTakesInfoList;
import com.nd.android.storesdk.bean.selftakes.SelfTakesLastInfo;
import com.nd.android.storesdk.bean.selftakes.SelfTakesNotice;
import com.nd.android.storesdk.dao.SelfTakesDao;
import com.nd.android.storesdk.service.ISelfTakesService;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;

public class SelfTakesService implements ISelfTakesService {
    private SelfTakesDao mSelfTakeDao;

    public SelfTakesService() {
        mSelfTakeDao = new SelfTakesDao();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    @Override
    public SelfTakesInfo getSelfTakeInfo(String param) throws DaoException {
        return mSelfTakeDao.getSelfTakeInfo(param);
    }

    @Override
    public SelfTakesInfoList getSelfTakeInfoList(String district_id, int offset, int limit) throws DaoException {
        // The short form fixes count to true and the condition to "enabled eq 1". District "12",
        // offset 0 and limit 20, for example, call the DAO with ("12", 0, 20, true, "enabled eq
        // 1").
        return mSelfTakeDao.getSelfTakeInfoList(district_id,offset,limit,true,"enabled eq 1");
    }

    @Override
    public SelfTakesInfoList getSelfTakeInfoList(String district_id, int offset, int limit, boolean count, String condition) throws DaoException {
        // The full form lets callers choose count and condition themselves; the condition string
        // is passed on untouched.
        return mSelfTakeDao.getSelfTakeInfoList(district_id,offset,limit,count,condition);
    }

    @Override
    public SelfTakesLastInfo getSelfTakeLastInfo() throws DaoException {
        return mSelfTakeDao.getSelfTakeLastInfo();
    }

    @Override
    public SelfTakesNotice getSelfTakeNotice() throws DaoException {
        return mSelfTakeDao.getSelfTakeNotice();
    }
}
