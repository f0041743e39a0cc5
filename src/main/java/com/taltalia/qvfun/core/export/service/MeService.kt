package com.taltalia.qvfun.core.export.service

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The "me" module's service, reached through "/me/Function".
 */
interface MeService : IProvider {

    /**
     * 打开设备局域网连接界面, with the extras of the intent
     */
    fun startDeviceLanConnectActivity(context: Context?, intent: Intent)
}
