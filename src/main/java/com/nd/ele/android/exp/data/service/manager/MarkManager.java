/*
 * Implements the mark service by forwarding to the MarkApi from BaseManager. The only change it
 * makes is turning page numbers into offsets.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.Observable;

/**
 * 批改逻辑类
 */
public class MarkManager extends BaseManager implements DataLayer.MarkService {

    @Override
    public Observable<UserQuestionMark> getUserQuestionMark(String userPaperMarkId, String questionId, long userId) {
        return getMarkApi().getUserQuestionMark(userPaperMarkId, questionId, userId);
    }

    /**
     * page counts from 0.
     */
    @Override
    public Observable<PagerContainer<UserQuestionMark>> getUserQuestionMarkSearch(String examSessionId, int page, int size) {
        // The offset is page * size, so page 2 with size 20 asks for items from offset 40.
        return getMarkApi().getUserQuestionMarkSearch(examSessionId, page * size, size);
    }
}
