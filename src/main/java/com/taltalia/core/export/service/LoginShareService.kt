package com.taltalia.core.export.service

import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Counterpart of NoLoginShareService, each registered under its own route. Both share-screen
 * entries take an Activity.
 */
interface LoginShareService : IProvider {
    /**
     * 获取登录后设备共享界面intent
     *
     * @param context Activity
     *
     * @return Intent
     */
    fun getDeviceShareConfigActivityIntent(context: Activity): Intent


    /**
     * 启动好友共享设备界面
     * @param context Activity
     * @param callback (intent: Intent) -> Unit
     */
    fun startFriendsDeviceShareActivity(context: Activity,callback : (intent : Intent) -> Unit)
}
