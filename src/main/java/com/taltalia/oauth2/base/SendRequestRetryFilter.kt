/*
 * Lets a response through unless its code is 5. In that case it emits an error whose message is
 * order_retry, so the stream fails instead of emitting it. A null code passes through.
 */
package com.taltalia.oauth2.base

import com.taltalia.oauth2.common.response.QvCommonOpenApiResp

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class SendRequestRetryFilter<K : QvCommonOpenApiResp<*>> : Function<K, ObservableSource<K>> {

    override fun apply(t: K): ObservableSource<K> {
        val code = t.code
        return when {
            code?.toInt() != 5 -> {
                Observable.just(t)
            }
            else -> {
                Observable.error(Throwable("order_retry"))
            }
        }
    }

}
