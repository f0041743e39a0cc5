/*
 * Reports a simple request's outcome to a SimpleLoadListener as a single Int code.
 */
package com.taltalia.oauth2.base

import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult

class SimpleRequestListener<T>(private val simpleLoadListener: SimpleLoadListener) : LoadListener<T> {
    override fun onResult(result: QvResult<T>) {
        if (result.retSuccess()) {
            val resp = result.result as QvCommonOpenApiSimpleResp
            // A null response code becomes -1. Unlike the continuation listener, codes here are
            // passed unmapped.
            simpleLoadListener.onResult(resp.code?.toInt() ?: -1)
        } else {
            simpleLoadListener.onResult(result.code)
        }
    }
}
