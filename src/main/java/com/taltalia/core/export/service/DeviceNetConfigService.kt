package com.taltalia.core.export.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * RouterServiceVdp has no accessor for this provider. configure and reconfigure take the same
 * arguments and differ only by entry point.
 */
interface DeviceNetConfigService : IProvider {
    /**
     * 配置设备网络的入口方法
     * @param activity Activity
     * @param intent Intent
     */
    fun configure(activity: Activity, intent: Intent)

    /**
     * 重新配置设备网络的入口方法
     * @param activity Activity
     * @param intent Intent
     */
    fun reconfigure(activity: Activity,intent: Intent)

    /**
     * 添加路由器信息界面
     * @param context Context
     * @param intent Intent
     */
    fun addRouterInfoActivity(context: Context,intent: Intent)


}
