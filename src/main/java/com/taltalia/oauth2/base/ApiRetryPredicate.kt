/*
 * Decides whether a failed call is retried, judging only by the throwable's message.
 */
package com.taltalia.oauth2.base

import com.taltalia.publico.utils.LogUtil
import io.reactivex.functions.Predicate

@Suppress("kotlin:S6611")
object ApiRetryPredicate : Predicate<Throwable> {
    // Retries only for error code -10050, after waiting one second
    override fun test(t: Throwable): Boolean {
        LogUtil.printStackTrace(t)
        // This is an exact string match, so a null or differently worded message is never retried,
        // and the sleep blocks the calling thread.
        return if ("-10050" == t.message) {
            Thread.sleep(1000)
            LogUtil.i("retry")
            true
        } else {
            LogUtil.i("cant retry")
            false
        }
    }

}
