package com.taltalia.oauth2.common

import com.taltalia.publico.entity.QvResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the coroutine once; a second delivery (an Observer reporting twice) is dropped.
 */
fun <T> Continuation<T>.resumeWithEx(value: T) {
    try {
        resume(value)
    } catch (e: IllegalStateException) {
        // already resumed
    }
}

/**
 * Runs block with the checked value only when the check passed; otherwise the check's code is
 * the result.
 */
inline fun <U, T> QvResult<U>.result(block: (U) -> QvResult<T>): QvResult<T> =
    if (retSuccess()) block(result) else QvResult(code)

/**
 * As result, for calls that answer with a code only. A missing code counts as -1.
 */
inline fun <U> QvResult<U>.simpleResult(block: (U) -> Int?): Int =
    if (retSuccess()) block(result) ?: -1 else code
