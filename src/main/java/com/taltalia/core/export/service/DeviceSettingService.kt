package com.taltalia.core.export.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Most entries accept any Context. The verification-code, unlock and ForResult entries require an
 * Activity, and startDeviceVerificationCodeModifyActivityForResult takes no request code
 * parameter. startDeviceUnlockActivity hands its Intent to callback instead of taking one.
 */
interface DeviceSettingService : IProvider {

    /**
     * 启动设备房间界面
     * @param context Context
     * @param intent Intent
     */
    fun startDeviceRoomActivity(context: Context, intent: Intent)

    /**
     * 启动设备配置页面
     * @param context Context
     * @param intent Intent
     */
    fun startDeviceConfigActivity(context: Context, intent: Intent)

    /**
     * 启动设备验证码 修改页面
     * @param context Activity
     * @param intent Intent
     */
    fun startDeviceVerificationCodeModifyActivity(context: Activity, intent: Intent)

    /**
     * 启动设备验证码 修改页面
     * @param context Activity
     * @param intent Intent
     */
    fun startDeviceVerificationCodeModifyActivityForResult(context: Activity, intent: Intent)

    /**
     * 启动设置局域网搜索界面
     * @param context Context
     * @param intent Intent
     */
    fun startDeviceLanSearchActivity(context: Context, intent: Intent)

    /**
     * 启动设备解锁界面
     * @param context Activity
     * @param callback (intent: Intent) -> Unit
     */
    fun startDeviceUnlockActivity(context: Activity, callback: (intent : Intent) -> Unit)

    /**
     * 启动设备高级设置界面
     * @param context Context
     * @param intent Intent
     */
    fun startAdvanceConfigActivity(context: Context, intent: Intent)

    /**
     * 启动设备升级界面
     * @param context Context
     * @param intent Intent
     */
    fun startDeviceUpgradeActivity(context: Context, intent: Intent)

    /**
     * 启动选取通道缩略图界面
     * @param context Context
     * @param intent Intent
     */
    fun startSelectThumb(context: Context, intent: Intent)
}
