/*
 * Fetches how many admirers a user has, from /users/${user_id}/admirers/actions/count. get() puts
 * the stored user id in the map under user_id and maps the JSON reply onto Result.
 */
package com.nd.photomeet.sdk.dao;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.photomeet.sdk.PhotoMeet;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

import static com.nd.photomeet.sdk.Api.*;
import static com.nd.photomeet.sdk.Api.Conts.*;

/**
 * 统计是否有人喜欢
 */
public class GeoAdmirersCountDao extends RestDao<GeoAdmirersCountDao.Result> {

    private long mUserId;

    public GeoAdmirersCountDao(long userId) {
        mUserId = userId;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return PhotoMeet.instance.getServer() + ADMIRER_COUNT;
    }

    public Result get() throws DaoException {
        Map<String,Object> paramMap = new HashMap<>();
        // The key must equal the user_id placeholder of ADMIRER_COUNT.
        paramMap.put(USER_ID, mUserId);
        return super.get(getResourceUri(), paramMap, Result.class);
    }

    public static class Result{
        /**
         * The server's admirer_amount field is read into count; a reply without it leaves count at
         * 0.
         */
        @JsonProperty("admirer_amount")
        private int count;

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
    }
}
