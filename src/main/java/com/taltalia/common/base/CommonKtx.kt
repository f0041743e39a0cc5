@file:JvmName("CommonKtx")

package com.taltalia.common.base

/**
 * The receiver forms of the helpers in Common.kt, as their callers use them: `code.retSuccess()`,
 * `e.logE()`.
 */
@JvmName("intRetSuccess")
fun Int.retSuccess(): Boolean = retSuccess(this)

@JvmName("throwableLogE")
fun Throwable.logE() = logE(this)
