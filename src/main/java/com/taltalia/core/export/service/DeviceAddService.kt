package com.taltalia.core.export.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider
import com.taltalia.eye.device.add.entity.DeviceAddInfo

/**
 * Reached through the "/deviceAdd/deviceAdd" route. The three Lottie getters return Android
 * resource ids, one each for the binding, search and query stages.
 */
interface DeviceAddService : IProvider {
    /**
     * 获取添加设备Runtime中的启动图片资源
     * @param info DeviceAddInfo
     * @return Int 图片的res Id
     */
    fun getLottieBindingRes(info: DeviceAddInfo): Int
    /**
     * 获取添加设备Runtime中的启动图片资源
     * @param info DeviceAddInfo
     * @return Int 图片的res Id
     */
    fun getLottieSearchRes(info: DeviceAddInfo): Int
    /**
     * 获取添加设备Runtime中的启动图片资源
     * @param info DeviceAddInfo
     * @return Int 图片的res Id
     */
    fun getLottieQueryRes(info: DeviceAddInfo):Int

    /**
     * 启动设备配置界面
     * @param context Context
     * @param intent Intent
     */
    fun startDeviceAddConfig(context: Context, intent: Intent)
    /**
     * 根据交互参数跳转对应的添加设备Activity
     * @param activity Activity 用于跳转界面的Activity
     * @param intent Intent 跳转业务的参数Intent
     */
    fun configDevice(activity: Activity, intent: Intent)
    /**
     * 启动IP设备配置界面
     * @param activity Activity
     * @param intent Intent
     */
    fun addIpDevice(activity: Activity, intent: Intent)

    /**
     * 启动设备重置界面
     * @param context Context
     * @param intent Intent
     */
    fun startDeviceAddResetActivity(context: Context, intent: Intent)

    /**
     * 启动固定的添加设备界面
     * @param fragment Fragment
     * @param requestCode Int
     */
    fun addDevice(fragment: Fragment?,requestCode:Int)

    /**
     * Activity overload of addDevice. requestCode is the code under which the result returns to
     * activity.
     */
    fun addDevice(activity: Activity?,requestCode:Int)

    /**
     * Tells callers whether the camera permission must be requested before adding a device.
     */
    fun isNeedAddDeviceCameraPermission() :Boolean

    /**
     * Same shape as addDevice(activity, requestCode), but also carries an Intent with extra
     * parameters.
     */
    fun directAddDevice(activity: Activity,requestCode:Int,intent: Intent)


}
