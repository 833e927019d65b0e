/*
 * Declares the Retrofit endpoints of the PK gateway: the signed-in user's PK results, PK details,
 * users and records, challenges, random matches, answer linking, project module switches and
 * server time. All of them return Observables that send their request on subscription, except
 * getServerTime, which blocks the caller. PkGatewayManager wraps each endpoint.
 */
package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ModuleSettings;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.PkAnswer;
import com.nd.ele.android.exp.data.model.PkDetail;
import com.nd.ele.android.exp.data.model.PkRecord;
import com.nd.ele.android.exp.data.model.PkUser;
import com.nd.ele.android.exp.data.model.PkUserInfo;
import com.nd.ele.android.exp.data.model.ServerTime;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * PK网关接口
 */
public interface PkGatewayApi {

    String PK_ID = "pk_id";

    @GET("/v1/users/me/pk_infos")
    Observable<PkUserInfo> getCurrentUserPkInfos();

    @GET("/v1/pks/{pk_id}")
    Observable<PkDetail> getPkDetails(@Path(PK_ID) String pkId);

    /**
     * For PK "p1" and user 42, this reads /v1/pks/p1/users/42.
     */
    @GET("/v1/pks/{pk_id}/users/{user_id}")
    Observable<PkUser> getPkUser(@Path(PK_ID) String pkId, @Path("user_id") long userId);

    @GET("/v1/projects/{project_id}/module_settings")
    Observable<ModuleSettings> getModuleSettings(@Path("project_id") int projectId);

    /**
     * Retrofit leaves a null query value out of the URL, so passing null for latestAnswerTime
     * requests the record without that parameter.
     */
    @GET("/v1/pk_records/{pk_record_id}")
    Observable<PkRecord> getPkRecord(@Path("pk_record_id") String pkRecordId, @Query("latest_answer_time") Long latestAnswerTime);

    /**
     * The body names the defender: {"defender_id": uid}.
     */
    @POST("/v1/pks/{pk_id}/pk_records")
    Observable<PkRecord> postPkChallenge(@Path(PK_ID) String pkId, @Body Map<String, Object> body);

    /**
     * Offset and limit are raw item positions, and sort and order are sent exactly as given.
     */
    @GET("/v1/pks/{pk_id}/pk_records/search")
    Observable<PagerContainer<PkRecord>> getPkRecordSearch(@Path(PK_ID) String pkId, @Query("group_id") String groupId, @Query(PkApi.OFFSET) int offset,
                                                           @Query(PkApi.LIMIT) int limit, @Query("sort") String sort, @Query("order") String order);

    @POST("/v1/pks/{pk_id}/actions/random_match")
    Observable<PkUser> pkRandomMatch(@Path(PK_ID) String pkId);

    @POST("/v1/pk_answers/{user_paper_answer_id}")
    Observable<PkAnswer> postPkAnswer(@Path("user_paper_answer_id") String userPaperAnswerId);

    @GET("/v1/server_time")
    ServerTime getServerTime();
}
