/*
 * Bridges a LoadListener callback into a coroutine. Each result resumes the continuation through
 * resumeWithEx with an Int code from manager.getCode.
 */
package com.taltalia.oauth2.base

import com.taltalia.oauth2.common.resumeWithEx
import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult

import kotlin.coroutines.Continuation

class SimpleRequestContinuationListener<T>(private val continuation: Continuation<Int>, private val manager: QvBaseOAuth2Manager) :
    LoadListener<T> {
    override fun onResult(result: QvResult<T>) {
        continuation.resumeWithEx(
            if (result.retSuccess()) {
                // On success the payload is cast to QvCommonOpenApiSimpleResp, so any other type
                // throws ClassCastException. Its code is mapped; on failure the result's own code
                // is mapped.
                val resp = result.result as QvCommonOpenApiSimpleResp
                val code = resp.code
                manager.getCode(code)
            } else {
                manager.getCode(result.code)
            }
        )
    }
}
