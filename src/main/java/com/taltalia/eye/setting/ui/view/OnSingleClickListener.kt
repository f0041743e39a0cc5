package com.taltalia.eye.setting.ui.view

import android.os.SystemClock
import android.view.View

/**
 * Click listener that drops a click coming within intervalMs of the last one it passed on, so a
 * double tap on a confirm button sends one request.
 */
abstract class OnSingleClickListener(private val intervalMs: Long = 800) : View.OnClickListener {
    private var lastClickTime = 0L

    abstract fun onSingleClick(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < intervalMs) return
        lastClickTime = now
        onSingleClick(v)
    }
}
