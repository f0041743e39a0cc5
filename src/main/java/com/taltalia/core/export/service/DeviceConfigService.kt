/*
 * Declares device configuration entry points, resolved through ARouter's IProvider.
 */
package com.taltalia.core.export.service

import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

interface DeviceConfigService : IProvider {
    /**
     * Takes connection details as explicit arguments, while modifyIp and update read theirs from
     * an Intent.
     */
    fun config(
        activity: Activity,
        deviceId: String,
        ipAddr: String,
        devicePort: Int,
        isLan: Int
    )

    fun modifyIp(activity: Activity, intent: Intent)

    fun update(activity: Activity, intent: Intent)
}
