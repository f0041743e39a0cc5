package com.taltalia.core.export.service

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Reached through "/deviceConfigIot/deviceConfigIotService": opens the settings of an IoT device
 * from the device list.
 */
interface DeviceConfigIotService : IProvider {

    /**
     * 打开设备配置页面
     *
     * @param activity the screen that opens the settings
     * @param uid      the device's uid
     */
    fun config(activity: Activity, uid: String)
}
