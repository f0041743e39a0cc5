package com.taltalia.cloud.openapi

import com.taltalia.cloud.storage.bean.respson.QvCAccountPackageInfo
import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import com.taltalia.openapi.base.QvBaseOpenApiTdkManager
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvplayer.publico.entity.QvDateTime
import com.taltalia.qvplayer.publico.entity.QvMediaFile
import com.taltalia.qvplayer.publico.entity.QvSearchMedia
import com.taltalia.qvplayer.publico.entity.QvSearchParam
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Cloud storage of the open API (service type 8): the account's package, whether a device is bound
 * to it, and the recorded files of a device (list, play URLs, delete). Files are QvMediaFile with
 * cloudResId set; their url is filled by getFileRes.
 */
class QvCloudStorageSDK private constructor() : QvBaseOpenApiTdkManager() {

    companion object {
        private val sdk by lazy { QvCloudStorageSDK() }

        @JvmStatic
        fun getInstance() = sdk
    }

    /**
     * A recorded file on the cloud. Times are in milliseconds; url is empty until asked for.
     */
    data class QvCFileRes(
        var resId: String? = null,
        var chNo: Int = 0,
        var mediaType: Int = QvMediaFile.MEDIA_TYPE_VIDEO.toInt(),
        var recordType: Int = 0,
        var startTime: Long = 0,
        var endTime: Long = 0,
        var fileSize: Long = 0,
        var thumbUrl: String? = null,
        var url: String? = null
    )

    data class QvCFileListReq(
        val devId: String,
        val chNo: Int,
        val mediaType: Int,
        val recordType: Int,
        val startTime: Long,
        val endTime: Long,
        val subCode: String?
    )

    data class QvCFileResReq(val devId: String?, val resIds: List<String>)

    data class QvCDeviceBindStatusResp(val devId: String?, val bind: Int)

    interface Api {

        @GET("/openapi-tdk/cloudStorage/account/package")
        fun getAccountPackageInfo(): Observable<QvCommonOpenApiResp<QvCAccountPackageInfo>>

        @GET("/openapi-tdk/cloudStorage/device/bindStatus")
        fun getDeviceBindStatus(@Query("devId") devId: String): Observable<QvCommonOpenApiResp<QvCDeviceBindStatusResp>>

        @POST("/openapi-tdk/cloudStorage/file/list")
        fun getLineRes(@Body req: QvCFileListReq): Observable<QvCommonOpenApiResp<List<QvCFileRes>>>

        @POST("/openapi-tdk/cloudStorage/file/res")
        fun getFileRes(@Body req: QvCFileResReq): Observable<QvCommonOpenApiResp<List<QvCFileRes>>>

        @POST("/openapi-tdk/cloudStorage/file/delete")
        fun deleteFileRes(@Body req: QvCFileResReq): Observable<QvCommonOpenApiSimpleResp>
    }

    private fun toMediaFile(res: QvCFileRes) = QvMediaFile().apply {
        cloudResId = res.resId
        chNo = res.chNo
        mediaType = res.mediaType.toShort()
        recordType = res.recordType
        startTime = QvDateTime(res.startTime)
        endTime = QvDateTime(res.endTime)
        fileSize = res.fileSize
        cloudSubPath = res.thumbUrl
        url = res.url
        fileName = res.resId
    }

    fun getAccountPackageInfo(listener: LoadListener<QvCAccountPackageInfo>) {
        sendRequest<QvCAccountPackageInfo, QvCommonOpenApiResp<QvCAccountPackageInfo>, Api, QvCAccountPackageInfo>(
            { getAccountPackageInfo() }, listener, { it })
    }

    /**
     * True when the device is bound to the account's cloud storage package.
     */
    fun getDeviceBindStatus(uid: String, listener: LoadListener<Boolean>) {
        sendRequest<QvCDeviceBindStatusResp, QvCommonOpenApiResp<QvCDeviceBindStatusResp>, Api, Boolean>(
            { getDeviceBindStatus(uid) }, listener, { it.bind == 1 })
    }

    /**
     * The files of device uid recorded in the time span of param, oldest first.
     */
    fun getLineRes(uid: String, param: QvSearchParam, listener: LoadListener<QvSearchMedia>) {
        val req = QvCFileListReq(
            uid, param.chNo, param.mediaType, param.recordType,
            param.startTime?.parseTime() ?: 0L, param.endTime?.parseTime() ?: System.currentTimeMillis(),
            param.subCode
        )
        sendRequest<List<QvCFileRes>, QvCommonOpenApiResp<List<QvCFileRes>>, Api, QvSearchMedia>(
            { getLineRes(req) }, listener, { list ->
                QvSearchMedia().apply {
                    this.uid = uid
                    searchParam = param
                    setFileList(list.sortedBy { it.startTime }.map { toMediaFile(it) })
                    count = list.size
                }
            })
    }

    /**
     * The files with these resource ids of device devId, with their play URLs.
     */
    fun getFileResFormId(devId: String?, resIds: List<String>, listener: LoadListener<List<QvMediaFile>>) {
        sendRequest<List<QvCFileRes>, QvCommonOpenApiResp<List<QvCFileRes>>, Api, List<QvMediaFile>>(
            { getFileRes(QvCFileResReq(devId, resIds)) }, listener, { list -> list.map { toMediaFile(it) } })
    }

    /**
     * Fills in the play URL of each file; files the server does not return keep theirs. The code
     * is 0 when the server answered.
     */
    fun getFileRes(uid: String?, files: List<QvMediaFile>, listener: SimpleLoadListener) {
        val resIds = files.mapNotNull { it.cloudResId }
        sendRequest<List<QvCFileRes>, QvCommonOpenApiResp<List<QvCFileRes>>, Api, Int>(
            { getFileRes(QvCFileResReq(uid, resIds)) },
            LoadListener<Int> { listener.onResult(if (it.retSuccess()) 0 else it.code) },
            { list ->
                for (res in list) {
                    files.filter { it.cloudResId == res.resId }.forEach { file ->
                        file.url = res.url
                        if (!res.thumbUrl.isNullOrEmpty()) file.cloudSubPath = res.thumbUrl
                    }
                }
                0
            })
    }

    fun deleteFileRes(files: List<QvMediaFile>, listener: SimpleLoadListener) {
        val resIds = files.mapNotNull { it.cloudResId }
        sendSimpleRequest<Api>({ deleteFileRes(QvCFileResReq(null, resIds)) }, listener)
    }
}
