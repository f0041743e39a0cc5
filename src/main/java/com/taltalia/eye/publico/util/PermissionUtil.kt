/*
 * Asks for location permission through QvPermissionUtils and passes the outcome to the caller's
 * callback. When AppConfig.IS_FORBID_ACCESS_FINE_LOCATION is set, only ACCESS_COARSE_LOCATION is
 * requested through a wrapping callback. Otherwise the request is left to
 * QvPermissionUtils.location.
 */
package com.taltalia.eye.publico.util

import android.content.Context
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.qvlib.util.QvPermissionUtils

object PermissionUtil {
    fun location(
        context: Context,
        callback: QvPermissionUtils.CheckCallBack
    ) {
        if (AppConfig.IS_FORBID_ACCESS_FINE_LOCATION) {
            // Only coarse location may be requested; the result is passed on to the caller
            val locationPermissionCallback =
                object : QvPermissionUtils.CheckCallBack {
                    override fun onResult(isGranted: Boolean) {
                        callback.onResult(isGranted)
                    }
                }
            QvPermissionUtils.requestPermission(
                context,
                locationPermissionCallback,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            )
        } else {
            QvPermissionUtils.location(
                context,
                callback
            )
        }
    }
}
