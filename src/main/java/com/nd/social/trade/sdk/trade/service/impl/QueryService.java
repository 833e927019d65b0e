/*
 * A process-wide singleton that exposes the statistics query and delegates it to one QueryDao
 * built in the private constructor. The instance is created through the holder-class idiom, so
 * getInstance() is the only way to reach it.
 */
package com.nd.social.trade.sdk.trade.service.impl;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;
import com.nd.social.trade.sdk.trade.dao.QueryDao;
import com.nd.social.trade.sdk.trade.service.IQueryService;

public class QueryService implements IQueryService {

    private QueryDao mQueryDao;

    private QueryService(){
        try{
            mQueryDao=new QueryDao();
        }catch(NoSuchMethodError e){

        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    /**
     * The JVM initializes this nested class only on its first use in getInstance(), and class
     * initialization runs once. This gives one lazily built instance without explicit locking.
     */
    private static class SingletonHolder {
        public static final QueryService INSTANCE = new QueryService();

        private SingletonHolder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static QueryService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public String queryStatistics(TradeConfigParam tradeConfigParam, String postParams) throws DaoException {
        // Passes both arguments straight to the DAO and returns the raw statistics string
        // unchanged.
        return mQueryDao.queryStatistics(tradeConfigParam, postParams);
    }
}
