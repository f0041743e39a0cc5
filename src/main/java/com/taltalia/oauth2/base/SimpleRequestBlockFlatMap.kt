/*
 * Turns a lambda into an RxJava Function, handing each item directly to it.
 */
package com.taltalia.oauth2.base

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class SimpleRequestBlockFlatMap(private val block: (Any) -> ObservableSource<*>?) : Function<Any, ObservableSource<*>?> {
    override fun apply(t: Any): ObservableSource<*>? {
        return block(t)
    }
}
