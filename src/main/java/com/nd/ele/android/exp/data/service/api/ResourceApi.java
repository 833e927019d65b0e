/*
 * Declares two Retrofit endpoints for question resources: a POST that sends a list of question ids
 * as its body and returns those questions, and a GET for the reference path.
 * ResourceGatewayManager calls both.
 */
package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.QtiRefPath;
import com.nd.ele.android.exp.data.model.Question;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

import rx.Observable;

/**
 * 试题资源
 */
public interface ResourceApi{

    String URL_QUESTIONS = "/v2/question/actions/list";

    @POST(URL_QUESTIONS)
    Observable<List<Question>> getQuestions(@Body List<String> questionIds);

    String URL_REF_PATH = "/v1/ref_path";

    @GET(URL_REF_PATH)
    Observable<QtiRefPath> getRefPath();

}
