/*
 * Declares the Retrofit endpoints for PK matches: a paged search, a prediction for a user against
 * a rival, a share link for one PK, and posting action rules. Each method returns an RxJava
 * Observable of the parsed reply, and PkManager forwards its calls to these methods.
 */
package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ActionRuleBody;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.PkInfo;
import com.nd.ele.android.exp.data.model.PkPrediction;
import com.nd.ele.android.exp.data.model.PkShareLink;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * PK接口
 */
public interface PkApi{

    /**
     * These query-parameter names are sent literally, dollar sign included, and getPks binds each
     * one to one argument.
     */
    String LIMIT = "$limit";
    String OFFSET = "$offset";
    String ORDER = "$order";
    String FILTER = "$filter";
    String URL_PK_SEARCH = "/v1/pks/search";

    /**
     * offset counts the items to skip, not pages, so PkManager passes page * size.
     */
    @GET(URL_PK_SEARCH)
    Observable<PagerContainer<PkInfo>> getPks(@Query(FILTER)String filter, @Query(OFFSET)int offset, @Query(LIMIT)int limit, @Query(ORDER)String order, @Query("$result")String result);

    String URL_PK_PREDICTIONS = "/v1/pk_predictions";
    String PK_ID = "pk_id";
    String USER_ID = "user_id";
    String RIVAL_ID = "rival_id";

    @GET(URL_PK_PREDICTIONS)
    Observable<PkPrediction> getPkPrediction(@Query(PK_ID)String pkId, @Query(USER_ID)long userId, @Query(RIVAL_ID)long rivalUserId);

    String URL_PK_SHARE_LINK = "/v1/pks/{pk_id}/share_link";

    @GET(URL_PK_SHARE_LINK)
    Observable<PkShareLink> getPkShareLink(@Path("pk_id")String pkId);

    String URL_ACTION_RULES = "/v1/action_rules";

    /**
     * The rule body is serialized by the adapter's converter and sent as the request body.
     */
    @POST(URL_ACTION_RULES)
    Observable<ActionRules> actionRules(@Body ActionRuleBody userRules);

    /**
     * This is the same key as the "$result" literal on the last parameter of getPks.
     */
    String RESULT = "$result";

}
