/*
 * Exposes the crush SDK as a process-wide singleton that forwards each ICrushService call to
 * CrushDao or CrushListDao. Every forwarded call that takes an org pair passes -1 for both orgId
 * and orgType. getCrushInfo and getCrushRule take no org values at all.
 */
package com.nd.social.crush.sdk.service.impl;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.crush.sdk.bean.CrushInfo;
import com.nd.social.crush.sdk.bean.CrushItemList;
import com.nd.social.crush.sdk.bean.CrushResult;
import com.nd.social.crush.sdk.bean.CrushRule;
import com.nd.social.crush.sdk.bean.UnCrushResult;
import com.nd.social.crush.sdk.dao.CrushDao;
import com.nd.social.crush.sdk.dao.CrushListDao;
import com.nd.social.crush.sdk.service.ICrushService;

import java.util.List;

public class CrushService implements ICrushService {

    private CrushDao mCrushDao;
    private CrushListDao mCrushListDao;

    /**
     * The constructor is private, so instances come only from getInstance. A NoSuchMethodError
     * thrown while the DAOs are created is caught and ignored, which leaves the DAO fields null.
     */
    private CrushService() {
        try {
            mCrushDao = new CrushDao();
            mCrushListDao = new CrushListDao();
        } catch (NoSuchMethodError e) {
        }
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class. JVM class
     * initialization makes that creation happen exactly once, even with concurrent callers.
     */
    private static class SingletonHolder {
        public static final CrushService INSTANCE = new CrushService();
    }

    public static CrushService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public UnCrushResult cancelCrush(long otherId) throws DaoException {
        return mCrushDao.cancelCrush(otherId, -1L, -1L);
    }

    @Override
    public CrushResult doCrush(long otherId) throws DaoException {
        return mCrushDao.doCrush(otherId, -1L, -1L);
    }

    @Override
    public CrushInfo getCrushInfo() throws DaoException {
        return mCrushDao.getCrushInfo();
    }

    @Override
    public CrushItemList getCrushList(int offset, int limit) throws DaoException {
        return mCrushListDao.getCrushItemList(offset, limit, -1L, -1L);
    }

    @Override
    public CrushRule getCrushRule() throws DaoException {
        return mCrushDao.getCrushRule();
    }

    @Override
    public List<Long> getCrushedList(List<Long> ids) throws DaoException {
        return mCrushListDao.getCrushedList(ids, -1L, -1L);
    }
}
