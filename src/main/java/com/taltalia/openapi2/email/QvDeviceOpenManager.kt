package com.taltalia.openapi2.email

import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import com.taltalia.openapi2.email.entity.request.QvDeviceEmailPasswordRecoveryInfo
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import com.taltalia.qvweb.userauth.QvLocationManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Device requests of the open API that need no sign-in, such as sending a device's password
 * recovery code by e-mail. They go to the last region's open API service (type 8), signed by the
 * caller.
 */
class QvDeviceOpenManager private constructor() {

    interface QvDeviceOpenApi {
        @POST("/openapi2/email/device/recovery")
        fun sendDeviceVerifiInfo(@Body info: QvDeviceEmailPasswordRecoveryInfo): Observable<QvCommonOpenApiSimpleResp>
    }

    /**
     * Emits the service's result code (0 sent; -1 when it gives none) on the main thread.
     */
    fun sendDeviceVerifiInfo(info: QvDeviceEmailPasswordRecoveryInfo): Observable<Any?> =
        QvLocationManager.getInstance().getCurrentServiceLastRegion(8)
            .flatMap { url ->
                RetrofitUtil.getNormalRetrofit(url).create(QvDeviceOpenApi::class.java).sendDeviceVerifiInfo(info)
            }
            .map<Any?> { it.code ?: -1 }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    companion object {
        private val manager by lazy { QvDeviceOpenManager() }

        @JvmStatic
        fun getInstance(): QvDeviceOpenManager = manager
    }
}
