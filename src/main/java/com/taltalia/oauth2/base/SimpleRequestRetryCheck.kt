/*
 * Checks a QvCommonOpenApiSimpleResp in a flatMap step. Code 5 becomes an error with message
 * order_retry; every other code, including null, is re-emitted.
 */
package com.taltalia.oauth2.base

import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

object SimpleRequestRetryCheck : Function<QvCommonOpenApiSimpleResp, ObservableSource<out QvCommonOpenApiSimpleResp>> {
    override fun apply(t: QvCommonOpenApiSimpleResp): ObservableSource<out QvCommonOpenApiSimpleResp> {
        val code = t.code
        return when {
            // A null code compares unequal to 5, so the response passes through.
            code?.toInt() != 5 -> Observable.just(t)
            else -> Observable.error(Throwable("order_retry"))
        }
    }

}
