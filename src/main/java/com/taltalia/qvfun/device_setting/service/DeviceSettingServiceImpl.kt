/*
 * Lets other modules open the device-setting screens through the DeviceSettingService interface,
 * found by its route path, without referencing the screen classes. Most start methods take the
 * caller's Intent, point it at one concrete screen with setClass, and launch it from the given
 * context, so the caller's extras and flags go along unchanged. The unlock method instead builds a
 * fresh Intent and lets the caller fill it through a receiver lambda before targeting it.
 */
package com.taltalia.qvfun.device_setting.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.DeviceSettingService
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceUnlockActivity
import com.taltalia.qvfun.device_setting.manage.search.DeviceBindAsChannelLanSearchActivity
import com.taltalia.qvfun.device_setting.manage.view.DeviceAdvanceConfigActivity
import com.taltalia.qvfun.device_setting.manage.view.DeviceConfigActivity
import com.taltalia.qvfun.device_setting.manage.view.DeviceRoomActivity
import com.taltalia.qvfun.device_setting.manage.view.DeviceThumbnailSettingActivity
import com.taltalia.qvfun.device_setting.manage.view.DeviceVerificationCodeModifyActivity

/**
 * This path is the key callers use to look up this implementation, so it must match the path they
 * request.
 */
@Route(path = "/deviceSetting/Function")
class DeviceSettingServiceImpl : DeviceSettingService {

    override fun init(context: Context?) {

    }

    override fun startDeviceConfigActivity(activity: Context, intent: Intent) {
        // setClass replaces any component the caller already set, so only the caller's extras,
        // action and flags survive into the launched screen.
        intent.setClass(activity, DeviceConfigActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startAdvanceConfigActivity(activity: Context, intent: Intent) {
        //高级设置
        intent.setClass(activity, DeviceAdvanceConfigActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startSelectThumb(activity: Context, intent: Intent) {
        intent.setClass(activity, DeviceThumbnailSettingActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startDeviceVerificationCodeModifyActivity(activity: Activity, intent: Intent) {
        intent.setClass(activity, DeviceVerificationCodeModifyActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * Same screen as the plain variant, but started with request code 1, so the calling Activity's
     * onActivityResult receives it with requestCode 1.
     */
    override fun startDeviceVerificationCodeModifyActivityForResult(activity: Activity, intent: Intent) {
        intent.setClass(activity, DeviceVerificationCodeModifyActivity::class.java)
        activity.startActivityForResult(intent, 1)
    }

    override fun startDeviceUpgradeActivity(activity: Context, intent: Intent) {

    }

    override fun startDeviceUnlockActivity(
        activity: Activity,
        intent: Intent.() -> Unit
    ) {
        val startIntent = Intent()
        // The caller's block runs before setClass, so any component it sets is overwritten while
        // its extras are kept.
        intent.invoke(startIntent)
        startIntent.setClass(activity, DeviceUnlockActivity::class.java)
        activity.startActivity(startIntent)
    }

    override fun startDeviceRoomActivity(activity: Context, intent: Intent) {
        intent.setClass(activity, DeviceRoomActivity::class.java)
        activity.startActivity(intent)
    }


    override fun startDeviceLanSearchActivity(activity: Context, intent: Intent) {
        intent.setClass(activity, DeviceBindAsChannelLanSearchActivity::class.java)
        activity.startActivity(intent)
    }
}
