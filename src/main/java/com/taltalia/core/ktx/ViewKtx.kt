package com.taltalia.core.ktx

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * A click listener that drops a click coming within [time] milliseconds of the last one it passed.
 */
fun View.setOnClickListener(time: Long, block: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= time) {
            lastClickTime = now
            block(it)
        }
    }
}
