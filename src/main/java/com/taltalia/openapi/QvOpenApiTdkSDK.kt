/*
 * Each public call pairs one Retrofit method of the nested Api with a mapper and hands both to a
 * request helper of the base class, which runs the call and gives the response's data to the
 * mapper. Calls that return data come in two shapes: a suspend form whose mapper builds the
 * QvResult itself, and a listener form whose mapper returns the bare value. The push, logout and
 * report calls use the simple helper, so their listener gets only a result code. The language and
 * app id are read again on every call, not kept.
 */
package com.taltalia.openapi

import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import com.taltalia.openapi.base.QvBaseOpenApiTdkManager
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SDKVariates
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.publico.utils.QvLanguageUtil
import com.taltalia.qvweb.openapitdk.bean.QvAppNoticeDetail
import com.taltalia.qvweb.openapitdk.bean.QvAppNoticeInfo
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenV2Req
import com.taltalia.qvweb.openapitdk.bean.request.QvAppReportUstRecordRep
import com.taltalia.qvweb.openapitdk.bean.request.QvLogoutOpenApiReq
import com.taltalia.qvweb.openapitdk.bean.response.QvAppNoticeDetailRes
import com.taltalia.qvweb.openapitdk.bean.response.QvAppNoticeInfoRes
import com.taltalia.qvweb.openapitdk.bean.response.QvDeviceVersionReleaseNotesRes
import com.taltalia.qvweb.openapitdk.bean.response.QvSysConfigRes
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's part of the open API (service type 8): app notices, device release notes, push
 * registration, the open API logout, the system config and the UST report. Calls go through the
 * QvBaseOpenApiTdkManager request helpers, so they carry the OAuth token.
 */
object QvOpenApiTdkSDK : QvBaseOpenApiTdkManager() {

    /**
     * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path the base URL has.
     */
    interface Api {

        @GET("/openapi-tdk/app/notice/list")
        fun getAppNoticeList(
            @Query("appId") appId: String,
            @Query("language") language: String?
        ): Observable<QvCommonOpenApiResp<List<QvAppNoticeInfoRes>>>

        @GET("/openapi-tdk/app/notice/detail")
        fun getAppNoticeDetail(
            @Query("clientNoticeId") clientNoticeId: String,
            @Query("language") language: String?
        ): Observable<QvCommonOpenApiResp<QvAppNoticeDetailRes>>

        /**
         * version and time may each be null and are then left out of the query.
         */
        @GET("/openapi-tdk/device/version/releaseNotes")
        fun getDeviceVersionReleaseNotes(
            @Query("version") version: String?,
            @Query("time") time: String?,
            @Query("language") language: String?
        ): Observable<QvCommonOpenApiResp<QvDeviceVersionReleaseNotesRes>>

        @POST("/openapi-tdk/push/info")
        fun pushInfo(@Body req: PushRegisterInfoReq): Observable<QvCommonOpenApiSimpleResp>

        @POST("/openapi-tdk/push/token")
        fun pushToken(@Body req: PushRegisterTokenReq): Observable<QvCommonOpenApiSimpleResp>

        @POST("/openapi-tdk/push/token/v2")
        fun pushTokenV2(@Body req: PushRegisterTokenV2Req): Observable<QvCommonOpenApiSimpleResp>

        @POST("/openapi-tdk/logout")
        fun logoutOpenApi(@Body req: QvLogoutOpenApiReq): Observable<QvCommonOpenApiSimpleResp>

        @GET("/openapi-tdk/app/sysConfig")
        fun getSysConfig(
            @Query("appId") appId: String?,
            @Query("clientId") clientId: String?
        ): Observable<QvCommonOpenApiResp<QvSysConfigRes>>

        /**
         * The whole list is the body of one request, so a report of three records is one call and
         * gets one code.
         */
        @POST("/openapi-tdk/app/ust/report")
        fun reportUstRecord(@Body records: List<QvAppReportUstRecordRep>): Observable<QvCommonOpenApiSimpleResp>
    }

    /**
     * Fills the absent fields of a server item: a null id becomes an empty string, a null level,
     * status or publish time becomes 0, while title, intro and end time keep a null. For example
     * level = null and status = 2 give level 0 and status 2.
     */
    private fun toNoticeInfo(res: QvAppNoticeInfoRes) = QvAppNoticeInfo(
        res.clientNoticeId ?: "", res.title, res.intro, res.level ?: 0, res.status ?: 0,
        res.publishTime ?: 0L, res.endTime
    )

    /**
     * The first lambda runs with the Api as its receiver, so the two-argument call resolves to the
     * Retrofit method and not to this object's overloads of the same name.
     */
    suspend fun getAppNoticeList(): QvResult<List<QvAppNoticeInfo>> =
        sendRequest<List<QvAppNoticeInfoRes>, QvCommonOpenApiResp<List<QvAppNoticeInfoRes>>, Api, List<QvAppNoticeInfo>>(
            { getAppNoticeList(SDKVariates.APP_ID.toString(), QvLanguageUtil.getAppCurrentLanguage()) },
            { list -> QvResult(list.map { toNoticeInfo(it) }) })

    fun getAppNoticeList(listener: LoadListener<List<QvAppNoticeInfo>>) {
        // Same request in listener form; here the mapper returns only the mapped list, not a
        // QvResult.
        sendRequest<List<QvAppNoticeInfoRes>, QvCommonOpenApiResp<List<QvAppNoticeInfoRes>>, Api, List<QvAppNoticeInfo>>(
            { getAppNoticeList(SDKVariates.APP_ID.toString(), QvLanguageUtil.getAppCurrentLanguage()) },
            listener, { list -> list.map { toNoticeInfo(it) } })
    }

    /**
     * messageId is sent as the clientNoticeId query value.
     */
    suspend fun getAppNoticeDetail(messageId: String): QvResult<QvAppNoticeDetail> =
        sendRequest<QvAppNoticeDetailRes, QvCommonOpenApiResp<QvAppNoticeDetailRes>, Api, QvAppNoticeDetail>(
            { getAppNoticeDetail(messageId, QvLanguageUtil.getAppCurrentLanguage()) },
            {
                // A null id in the answer falls back to messageId, so the detail never has a null
                // id; level, status and publish time default to 0 as in the list.
                QvResult(
                    QvAppNoticeDetail(
                        it.clientNoticeId ?: messageId, it.title, it.intro, it.content, it.level ?: 0,
                        it.status ?: 0, it.publishTime ?: 0L, it.endTime
                    )
                )
            })

    /**
     * The notes of the version the device can upgrade to, in the app's language.
     */
    fun getDeviceVersionReleaseNotes(
        version: String?, releaseTime: String?, listener: LoadListener<QvDeviceVersionReleaseNotesInfo>
    ) {
        sendRequest<QvDeviceVersionReleaseNotesRes, QvCommonOpenApiResp<QvDeviceVersionReleaseNotesRes>, Api, QvDeviceVersionReleaseNotesInfo>(
            { getDeviceVersionReleaseNotes(version, releaseTime, QvLanguageUtil.getAppCurrentLanguage()) },
            listener,
            {
                // Absent fields fall back to what was asked, then to an empty string: a null
                // version asked as "2.0" gives "2.0", and null on both sides gives "".
                // upgradeForced is passed on as returned.
                QvDeviceVersionReleaseNotesInfo(
                    it.content ?: "", it.time ?: releaseTime ?: "", it.version ?: version ?: "", it.upgradeForced
                )
            })
    }

    /**
     * pushInfo, pushToken and pushTokenV2 send the request object as given.
     */
    fun pushInfo(req: PushRegisterInfoReq, listener: SimpleLoadListener) {
        sendSimpleRequest<Api>({ pushInfo(req) }, listener)
    }

    fun pushToken(req: PushRegisterTokenReq, listener: SimpleLoadListener) {
        sendSimpleRequest<Api>({ pushToken(req) }, listener)
    }

    fun pushTokenV2(req: PushRegisterTokenV2Req, listener: SimpleLoadListener) {
        sendSimpleRequest<Api>({ pushTokenV2(req) }, listener)
    }

    /**
     * Ends this client's open API session (its push binding) on the server.
     */
    fun logoutOpenApi(listener: SimpleLoadListener) {
        // The client id is read from SDKVariates at call time; when none is set an empty id is
        // sent.
        sendSimpleRequest<Api>({ logoutOpenApi(QvLogoutOpenApiReq(SDKVariates.ALARM_CLIENT_ID ?: "")) }, listener)
    }

    fun getSysConfig(appId: String?, clientId: String?, listener: LoadListener<QvSysConfigRes>) {
        // The mapper returns the response unchanged, so the listener gets the server's own config
        // object.
        sendRequest<QvSysConfigRes, QvCommonOpenApiResp<QvSysConfigRes>, Api, QvSysConfigRes>(
            { getSysConfig(appId, clientId) }, listener, { it })
    }

    fun reportUstRecord(records: List<QvAppReportUstRecordRep>, listener: SimpleLoadListener) {
        sendSimpleRequest<Api>({ reportUstRecord(records) }, listener)
    }
}
