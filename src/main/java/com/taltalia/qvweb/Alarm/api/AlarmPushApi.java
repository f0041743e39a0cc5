/*
 * Declares the Retrofit call that registers this client with the push server.
 */
package com.taltalia.qvweb.Alarm.api;

import com.taltalia.qvweb.Alarm.bean.request.AlarmPushRegisterReqContent;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushRegisterResp;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The push server (service type 9), in JSON.
 */
public interface AlarmPushApi {

    /**
     * Retrofit's RxJava Observable is cold, so no request is sent until something subscribes, and
     * each subscription sends it again.
     */
    @POST("/push/client/register")
    Observable<AlarmPushRegisterResp> register(@Body AlarmPushRegisterReqContent req);
}
