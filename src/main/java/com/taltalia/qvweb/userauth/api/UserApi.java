package com.taltalia.qvweb.userauth.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The sign-in service's duplex channel in XML: requests go up, their answers (matched by seq) and
 * the service's own messages come down. The paths are those of UserJsonApi.
 */
public interface UserApi {

    @POST("/auth/user;jus_duplex=up")
    Observable<ResponseBody> upChannel(@Body RequestBody body);

    @POST("/auth/user;jus_duplex=up")
    Observable<ResponseBody> upChannelForThird(@Body RequestBody body);

    @POST("/auth/user/deli;jus_duplex=up")
    Observable<ResponseBody> upChannelForDeli(@Body RequestBody body);

    @POST("/auth/nologin;jus_duplex=up")
    Observable<ResponseBody> upChannelForFreeLogin(@Body RequestBody body);

    /**
     * Waits until the service has a message for this session (or its wait ends with an empty
     * body).
     */
    @POST("/auth/user;jus_duplex=down")
    Call<ResponseBody> downChannel(@Body RequestBody body);

    @POST("/auth/user/deli;jus_duplex=down")
    Call<ResponseBody> downChannelForDeli(@Body RequestBody body);

    @POST("/auth/nologin;jus_duplex=down")
    Call<ResponseBody> downChannelForFreeLogin(@Body RequestBody body);
}
