/*
 * Declares the Retrofit endpoints of the answering service: reading the server time, starting and
 * submitting a user's paper answer, and saving answers. Observable methods send their request when
 * subscribed, while getServerTime runs synchronously on the calling thread. Each
 * {user_paper_answer_id} placeholder is filled from the parameter tagged with
 * USER_PAPER_ANSWER_ID.
 */
package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ServerTime;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 作答接口
 */
public interface AnswerApi {

    String USER_PAPER_ANSWER_ID = "user_paper_answer_id";

    String URL_SERVER_TIME = "/v1/server_time";

    @GET(URL_SERVER_TIME)
    ServerTime getServerTime();

    String URL_ANSWERS = "/v1/user_paper_answers/{user_paper_answer_id}/answers";

    /**
     * The MAC of the answer list's JSON goes in the query beside the list.
     */
    String MAC = "mac";

    /**
     * For id "a1" this sends PUT /v1/user_paper_answers/a1/answers?mac=..., with the list as the
     * request body.
     */
    @PUT(URL_ANSWERS)
    Observable<List<UserAnswerInfo>> submitAnswers(@Path(USER_PAPER_ANSWER_ID) String userPaperAnswerId, @Query(MAC) String mac, @Body List<UserAnswerBody> answerBodies);

    String URL_START = "/v1/user_paper_answers/{user_paper_answer_id}/actions/start";

    @POST(URL_START)
    Observable<UserPaperAnswer> startPaper(@Path(USER_PAPER_ANSWER_ID) String userPaperAnswerId);

    String URL_SUBMIT = "/v1/user_paper_answers/{user_paper_answer_id}/actions/submit";

    @POST(URL_SUBMIT)
    Observable<UserPaperAnswer> submitPaper(@Path(USER_PAPER_ANSWER_ID) String userPaperAnswerId);
}
