/*
 * Retrofit 1 interface; each path is relative to the endpoint that MyStudyClient was given. Each
 * call returns an Observable, and the request runs when that Observable is subscribed.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.EleChannelSetting;
import com.nd.hy.android.elearning.mystudy.module.EleModuleSettings;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyCourse;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData;
import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * The my-study gateway (emylearn_host); the user is the signed-in one.
 */
public interface MyStudyApi {

    @GET("/v1/users/study_data")
    Observable<EleMyStudyData> getStudyData();

    @GET("/v1/module_settings")
    Observable<EleModuleSettings> getModuleSettings();

    /**
     * The channel argument replaces {channel} in the path.
     */
    @GET("/v1/channels/{channel}/setting")
    Observable<EleChannelSetting> getChannelSetting(@Path("channel") String channel);

    @GET("/v1/users/status_count")
    Observable<MyStudyStatusCountVo> getStatusCount();

    /**
     * The status goes in as a query parameter. For example, the enrolling tab requests
     * /v1/users/courses?status=enrolling.
     */
    @GET("/v1/users/courses")
    Observable<List<EleMyStudyCourse>> getCourses(@Query("status") String status);
}
