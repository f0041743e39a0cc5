/*
 * Top-level logging and click helpers. The log functions forward to LogUtil. Their default tag is
 * the caller's simple class name, method and line, taken from a fixed stack depth, and logTrace
 * prints every frame from that same depth down. The click helpers drop repeat clicks, either by a
 * per-listener time window or through ClickFilter keyed on the view id.
 */
package com.taltalia.common.base

import android.app.Activity
import android.view.View

import androidx.fragment.app.Fragment

import com.taltalia.qvlib.util.ClickFilter
import com.taltalia.qvlib.util.LogUtil

/**
 * A function value, so it can be handed straight to APIs expecting a (Throwable) -> Unit callback.
 */
val logException: (Throwable) -> Unit = { e -> logE(e) }

fun logW(msg: String?, tag: String? = generateTag(getCallerStackTraceElement())) {
    LogUtil.w(tag, msg)
}
fun logE(throwable: Throwable){
    // Writes the exception, then its stack frames, one line each, under the tag "Error".
    logE(throwable.toString(), "Error")
    throwable.stackTrace.forEach {
        logE(it.toString(), "Error")
    }
}

fun logE(msg: String?, tag: String? = generateTag(getCallerStackTraceElement())) {
    LogUtil.e(tag, msg)
}

fun logD(msg: String?, tag: String? = generateTag(getCallerStackTraceElement())) {
    LogUtil.d(tag, msg)
}

fun logI(msg: String?, tag: String? = generateTag(getCallerStackTraceElement())) {
    LogUtil.i(tag, msg)
}


private fun generateTag(caller: StackTraceElement): String {
    val tag = "%s.%s(L:%d)"
    var callerClazzName = caller.className
    callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1)
    return String.format(tag, callerClazzName, caller.methodName, caller.lineNumber)
}

fun getCallerStackTraceElement(): StackTraceElement {
    // Picks the frame four levels from the top. Calling this from a different depth shifts which
    // frame is named, and a stack shorter than five frames throws.
    return Thread.currentThread().stackTrace[4]
}

//打印调用栈用于追踪调用链
fun logTrace(info: String = "") {
    val elements = Thread.currentThread().stackTrace
    for ((i, e) in elements.withIndex()) {
        // Skips the same top four frames as getCallerStackTraceElement; each remaining frame
        // becomes the tag, and "Qv_trace" plus info becomes the message.
        if (i >= 4) {
            var callerClazzName = e.className
            val str = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1)
            logI("Qv_trace " + info, "$callerClazzName:${elements[i].methodName}($str.java:${elements[i].lineNumber})")
        }
    }
}

//retcode是否成功
fun retSuccess(retCode: Int): Boolean {
    return retCode == 0
}

fun <T> ArrayList<T>.replace(callback: (T) -> T) {
    if (isEmpty()) return
    // Overwrites each element in place with the callback's result.
    replaceAll { callback(it) }
}

//在 time 毫秒内的重复点击被忽略
inline fun <T : View> T.singleClick(time: Long = 800, crossinline block: (T) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        // Held per listener object, so each view gets its own window; starting at 0 lets the first
        // click through.
        var lastClickTime = 0L

        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            // The gap is measured from the last accepted click and is strict: with time 800,
            // clicks at 1000 and 1800 give 800, which is ignored, while one at 1801 passes.
            if (now - lastClickTime > time) {
                lastClickTime = now
                block(this@singleClick)
            }
        }
    })
}

fun Activity.setClickEvent(views: Array<View>, filter: Boolean = true, listener: (view: View) -> Unit) {
    views.forEach { rView ->
        rView.setOnClickListener {
            // A true result from ClickFilter drops the click; passing filter = false skips the
            // check entirely.
            if (filter && ClickFilter.filter(it.id)) {
                return@setOnClickListener
            }
            listener.invoke(rView)
        }
    }
}

/**
 * Same as the Activity variant; the receiver is unused and only limits where the function can be
 * called.
 */
fun Fragment.setClickEvent(views: Array<View>, filter: Boolean = true, listener: (view: View) -> Unit) {
    views.forEach { rView ->
        rView.setOnClickListener {
            if (filter && ClickFilter.filter(it.id)) {
                return@setOnClickListener
            }
            listener.invoke(rView)
        }
    }
}
