@file:JvmName("CommonKtx")

package com.taltalia.common.base

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The receiver forms of the helpers in Common.kt, as their callers use them: `code.retSuccess()`,
 * `e.logE()`, `setClickEvent(view1, view2) { }`.
 */
@JvmName("intRetSuccess")
fun Int.retSuccess(): Boolean = retSuccess(this)

@JvmName("throwableLogE")
fun Throwable.logE() = logE(this)

fun Activity.setClickEvent(vararg views: View, listener: (view: View) -> Unit) =
    setClickEvent(arrayOf(*views), true, listener)

fun Fragment.setClickEvent(vararg views: View, listener: (view: View) -> Unit) =
    setClickEvent(arrayOf(*views), true, listener)
