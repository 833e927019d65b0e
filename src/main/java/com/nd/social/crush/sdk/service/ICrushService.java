package com.nd.social.crush.sdk.service;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.crush.sdk.bean.CrushInfo;
import com.nd.social.crush.sdk.bean.CrushItemList;
import com.nd.social.crush.sdk.bean.CrushResult;
import com.nd.social.crush.sdk.bean.CrushRule;
import com.nd.social.crush.sdk.bean.UnCrushResult;

import java.util.List;

/**
 * The crush server's calls, for the signed-in user.
 */
public interface ICrushService {
    UnCrushResult cancelCrush(long otherId) throws DaoException;

    CrushResult doCrush(long otherId) throws DaoException;

    CrushInfo getCrushInfo() throws DaoException;

    CrushItemList getCrushList(int offset, int limit) throws DaoException;

    CrushRule getCrushRule() throws DaoException;

    /**
     * @return those of the ids that the user has a crush on
     */
    List<Long> getCrushedList(List<Long> ids) throws DaoException;
}
