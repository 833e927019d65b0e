/*
 * Loads a page of users who like a given user and are liked back. A Param fixes the offset, the
 * limit, the count flag and an optional meet time. get() puts these, with the user id, into a map
 * keyed by the MUTUAL_LOVERS placeholders. getResourceUri adds a meet_time filter only when the
 * meet time is not zero. The JSON reply maps onto Result, which holds a total and a list of
 * UserInfo.
 */
package com.nd.photomeet.sdk.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.photomeet.sdk.PhotoMeet;
import com.nd.photomeet.sdk.entity.UserInfo;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;

import static com.nd.photomeet.sdk.Api.*;
import static com.nd.photomeet.sdk.Api.Conts.*;

/**
 * 获取相互喜欢的好友列表
 */
public class GeoMutualLoveListDao extends RestDao<GeoMutualLoveListDao.Result> {

    private Param mParam;
    private long mUserId;

    public GeoMutualLoveListDao(Param param, long userId) {
        mParam = param;
        mUserId = userId;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // A meet time of 0 means no filter; it is what every Param constructor without a meetTime
        // argument leaves. With 1700 the URI ends in ...&$count=${count_value}&meet_time=1700, and
        // the "&" works because MUTUAL_LOVERS already opens the query.
        long meetTime = mParam.getMeetTime();
        return  0 != meetTime ?
                (PhotoMeet.instance.getServer() + MUTUAL_LOVERS + "&meet_time=" + meetTime) :
                (PhotoMeet.instance.getServer() + MUTUAL_LOVERS);
    }

    public Result get() throws DaoException {
        HashMap<String,Object> paramMap = new HashMap<>();
        paramMap.put(USER_ID, mUserId);
        // getCount() gives a boolean, which fills ${count_value}.
        paramMap.put(OFFSET_VALUE, mParam.getOffset());
        paramMap.put(LIMIT_VALUE, mParam.getLimit());
        paramMap.put(COUNT_VALUE, mParam.getCount());
        return super.get(getResourceUri(), paramMap, Result.class);
    }

    public static class Param {

        private int mOffset;
        private int mLimit;
        private boolean mCount;
        private long mMeetTime;

        /**
         * Defaults to offset 0, limit 10, count false and meet time 0, through Param(boolean).
         */
        public Param() {
            this(DEFAULT_COUNT);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Param(int offset, int limit) {
            this(offset, limit, DEFAULT_COUNT);
        }

        /**
         * mMeetTime stays 0 here, so the request carries no meet_time.
         */
        public Param(int offset, int limit, boolean count) {
            mOffset = offset;
            mLimit = limit;
            mCount = count;
        }

        public Param(boolean count) {
            mOffset = DEFAULT_OFFSET;
            mLimit = DEFAULT_LIMIT;
            mCount = count;
        }

        public Param(int offset, int limit, long meetTime) {
            this(offset, limit, meetTime, DEFAULT_COUNT);
        }

        /**
         * Only the constructors that take meetTime set it.
         */
        public Param(int offset, int limit, long meetTime, boolean count) {
            mOffset = offset;
            mLimit = limit;
            mMeetTime = meetTime;
            mCount = count;
        }

        public boolean getCount() {
            return mCount;
        }

        public int getLimit() {
            return mLimit;
        }

        public long getMeetTime() {
            return mMeetTime;
        }

        public int getOffset() {
            return mOffset;
        }
    }

    /**
     * Unknown fields in the reply are skipped, so only count and items are read.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result {

        @JsonProperty("count")
        private int count;
        @JsonProperty("items")
        private List<UserInfo> mUserInfos;

        public Result() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<UserInfo> getUserInfos() {
            return mUserInfos;
        }

        public void setUserInfos(List<UserInfo> userInfos) {
            mUserInfos = userInfos;
        }
    }
}
