package com.taltalia.core.export.service

import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * RouterServiceVdp has no accessor for this provider. refresh takes no arguments and acts on the
 * device home page.
 */
interface DeviceManageService : IProvider {
    /**
     * 打开设备共享管理界面
     * @param activity Activity 承载管理界面的Activity
     * @param intent Intent 需要携带的参数
     */
    fun deviceShareManager(activity: Activity, intent: Intent)
    /**
     * 打开接收设备共享管理界面
     * @param activity Activity 承载管理界面的Activity
     * @param intent Intent 需要携带的参数
     */
    fun acceptDeviceShare(activity: Activity, intent: Intent)
    /**
     * 更新设备首页
     */
    fun refresh()

}
