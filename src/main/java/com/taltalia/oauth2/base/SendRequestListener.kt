/*
 * Adapts a QvCommonOpenApiResp result into the caller's LoadListener for the inner data type. Only
 * a successful call with code 0 and non-null data passes the data on. Other outcomes pass an error
 * code.
 */
package com.taltalia.oauth2.base

import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult

class SendRequestListener<T>(
    private val listener: LoadListener<T>,
    private val manager: QvBaseOAuth2Manager
) : LoadListener<QvCommonOpenApiResp<T>> {
    override fun onResult(result: QvResult<QvCommonOpenApiResp<T>>) {
        if (result.retSuccess()) {
            val resp = result.result
            val code = resp.code
            if (code?.toInt() == 0) {
                val data = resp.data
                if (data != null) {
                    listener.onResult(QvResult(data))
                } else {
                    // A zero code with null data is reported as -1 without going through getCode.
                    listener.onResult(QvResult(-1))
                }
            } else {
                // A non-zero or null response code is mapped through manager.getCode.
                listener.onResult(QvResult(manager.getCode(resp.code)))
            }
        } else {
            listener.onResult(QvResult(manager.getCode(result.code)))
        }
    }
}
