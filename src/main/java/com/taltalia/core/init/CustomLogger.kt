package com.taltalia.core.init

import android.util.Log
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvlib.util.LogUtil as AppLog

/**
 * Receives the SDK's log lines (set as com.taltalia.publico.utils.LogUtil.customLogger in
 * CoreApplication) and writes its warnings and errors into the app's log as well.
 */
object CustomLogger : LogUtil.Logger {
    override fun log(priority: Int, tag: String?, msg: String?) {
        when {
            priority >= Log.ERROR -> AppLog.e(tag ?: "QvSDK", msg)
            priority == Log.WARN -> AppLog.w(tag ?: "QvSDK", msg)
        }
    }
}
