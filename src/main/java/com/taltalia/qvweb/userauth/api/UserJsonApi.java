/*
 * Declares the Retrofit HTTP calls used by the user-auth layer, each returning an RxJava
 * Observable, so a request is only sent when something subscribes. The four up-channel calls post
 * an Envelope to fixed paths and get back the raw body. The other calls either take a full URL
 * plus an Authorization value, or post a JSON bean to a fixed path and get back a parsed bean.
 * Calls typed Response<ResponseBody> still deliver the status code and headers when the server
 * answers with an error status.
 */
package com.taltalia.qvweb.userauth.api;

import com.taltalia.qvweb.userauth.bean.json.request.AcceptCrowDeviceContent;
import com.taltalia.qvweb.userauth.bean.json.request.AwsManagerContent;
import com.taltalia.qvweb.userauth.bean.json.request.AwsQvMigrateContent;
import com.taltalia.qvweb.userauth.bean.json.request.CrowDeviceAlarmListResponse;
import com.taltalia.qvweb.userauth.bean.json.request.CrowDeviceListContent;
import com.taltalia.qvweb.userauth.bean.json.request.DeleteCrowDeviceContent;
import com.taltalia.qvweb.userauth.bean.json.request.StartUpConfig;
import com.taltalia.qvweb.userauth.bean.json.response.AwsJwtToQvJwtResponse;
import com.taltalia.qvweb.userauth.bean.json.response.AwsQvMigrateResponse;
import com.taltalia.qvweb.userauth.bean.request.Envelope;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UserJsonApi {
    String HTTP_HEADER = "Content-Type:application/json;charset=utf-8";

    //------------------------------------ duplex-channel ------------------------------------//
    @Headers(HTTP_HEADER)
    @POST("/auth/user;jus_duplex=up")
    Observable<ResponseBody> upChannel(@Body Envelope envelope);

    /**
     * Posts to the same path and body type as upChannel. Only the method name differs.
     */
    @Headers(HTTP_HEADER)
    @POST("/auth/user;jus_duplex=up")
    Observable<ResponseBody> upChannelForThird(@Body Envelope envelope);

    /**
     * Same matrix parameter as upChannel, but under the /auth/user/deli path.
     */
    @Headers(HTTP_HEADER)
    @POST("/auth/user/deli;jus_duplex=up")
    Observable<ResponseBody> upChannelForDeli(@Body Envelope envelope);

    /**
     * Posts under /auth/nologin. Unlike deleteAccount and the device calls, it takes no
     * Authorization parameter.
     */
    @Headers(HTTP_HEADER)
    @POST("/auth/nologin;jus_duplex=up")
    Observable<ResponseBody> upChannelForFreeLogin(@Body Envelope envelope);

    @DELETE
    @Headers(HTTP_HEADER)
    Observable<Response<ResponseBody>> deleteAccount(@Url String url, @Header("Authorization") String accessToken);
    //------------------------------------- global-switch ------------------------------------//

    @GET("/v1/app/startup.json")
    Observable<StartUpConfig> getStartUpConfig();

    /**
     * Posts the content bean as JSON to a URL the caller supplies. The result is wrapped in
     * Response so the caller can check the status itself.
     */
    @POST
    @Headers(HTTP_HEADER)
    Observable<Response<ResponseBody>> acceptCrowDevice(@Url String url,
                                                        @Header("Authorization") String accessToken,
                                                        @Body AcceptCrowDeviceContent content);

    @POST
    @Headers(HTTP_HEADER)
    Observable<Response<ResponseBody>> deleteCrowDevice(@Url String url, @Header("Authorization") String accessToken,
                                                        @Body DeleteCrowDeviceContent content);

    /**
     * Besides the token, this call sends the path argument in its own x-crow-path header.
     */
    @GET
    @Headers(HTTP_HEADER)
    // x-crow-path
    Observable<CrowDeviceAlarmListResponse> getCrowDeviceAlarmList(@Url String url,
                                                                   @Header("Authorization") String accessToken,
                                                                   @Header("x-crow-path") String path);

    /**
     * Unlike the accept and delete calls, this one parses the body straight into
     * CrowDeviceListContent, so an error status reaches the subscriber as an error.
     */
    @GET
    @Headers(HTTP_HEADER)
    Observable<CrowDeviceListContent> getCrowDeviceList(@Url String url, @Header("Authorization") String accessToken);

    /**
     * Fixed path resolved against the Retrofit base URL. No Authorization header is added here, so
     * anything the server needs must travel inside the body.
     */
    @POST("/vultech/app/token")
    @Headers(HTTP_HEADER)
    Observable<AwsJwtToQvJwtResponse> getAwsJwtToQvJwt(@Body AwsManagerContent content);

    /**
     * Fixed-path JSON post whose reply is parsed into AwsQvMigrateResponse.
     */
    @POST("/v1/users/migrate")
    @Headers(HTTP_HEADER)
    Observable<AwsQvMigrateResponse> getQvMigrate(@Body AwsQvMigrateContent content);
}
