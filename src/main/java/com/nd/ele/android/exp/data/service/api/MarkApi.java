/*
 * Declares the Retrofit endpoints for reading marks: one question of a mark sheet, or a page of
 * the marks of an exam session.
 */
package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.UserQuestionMark;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 批改接口
 */
public interface MarkApi {

    String URL_QUESTION_MARK = "/v1/user_paper_marks/{user_paper_mark_id}/questions/{question_id}";

    @GET(URL_QUESTION_MARK)
    Observable<UserQuestionMark> getUserQuestionMark(@Path("user_paper_mark_id") String userPaperMarkId, @Path("question_id") String questionId, @Query("user_id") long userId);

    String URL_QUESTION_MARK_SEARCH = "/v1/user_question_marks/search";

    /**
     * Paging uses offset and limit, with query names shared from PkApi. MarkManager turns a page
     * number into the offset.
     */
    @GET(URL_QUESTION_MARK_SEARCH)
    Observable<PagerContainer<UserQuestionMark>> getUserQuestionMarkSearch(@Query("exam_session_id") String examSessionId, @Query(PkApi.OFFSET) int offset, @Query(PkApi.LIMIT) int limit);
}
