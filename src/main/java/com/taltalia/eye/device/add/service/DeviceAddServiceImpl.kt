/*
 * Exposes the device-adding screens to other modules through the DeviceAddService interface,
 * registered with ARouter under a route path so callers can look it up without depending on this
 * module's activities. Most navigation methods reuse the caller's Intent and retarget it with
 * setClass, so any extras the caller added reach the started screen; addDevice builds a new Intent
 * for the QR scanner instead. The getLottie methods map a device category number to a raw
 * animation resource.
 */
package com.taltalia.eye.device.add.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.DeviceAddService
import com.taltalia.eye.device.add.R
import com.taltalia.eye.device.add.entity.DeviceAddInfo
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity
import com.taltalia.eye.device.add.ui.view.DeviceAddConfigActivity
import com.taltalia.eye.device.add.ui.view.DeviceInfoInputActivity
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity

@Route(path = "/deviceAdd/deviceAdd")
class DeviceAddServiceImpl: DeviceAddService {

    override fun init(context: Context) {
    }

    override fun addIpDevice(context: Activity, intent: Intent) {
        intent.setClass(context, DeviceInfoInputActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * A null fragment or activity returns without starting anything, so the caller never receives
     * a result for requestCode.
     */
    override fun addDevice(fragment: Fragment?, requestCode: Int) {
        if (fragment == null) return
        fragment.startActivityForResult(Intent(fragment.context, QrCodeScanActivity::class.java), requestCode)
    }

    override fun addDevice(activity: Activity?, requestCode: Int) {
        if (activity == null) return
        activity.startActivityForResult(Intent(activity, QrCodeScanActivity::class.java), requestCode)
    }

    override fun directAddDevice(context: Activity, requestCode: Int, intent: Intent) {
        intent.setClass(context, AddDeviceActivity::class.java)
        context.startActivityForResult(intent, requestCode)
    }

    /**
     * Unlike startDeviceAddConfig, this finishes the calling activity right after starting the
     * config screen, which removes it from the back stack.
     */
    override fun configDevice(context: Activity, intent: Intent) {
        intent.setClass(context, DeviceAddConfigActivity::class.java)
        context.startActivity(intent)
        context.finish()
    }

    override fun startDeviceAddConfig(activity: Context, intent: Intent) {
        intent.setClass(activity, DeviceAddConfigActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startDeviceAddResetActivity(activity: Context, intent: Intent) {

    }

    /**
     * Categories 0, 1, 3, 4, -1, -2, 14, 15, 17 and any unlisted value give the IoT query
     * animation. For example, category 12 gives the box animation, and category 2 or -100 gives
     * the ids one.
     */
    override fun getLottieBindingRes(deviceAddInfo: DeviceAddInfo): Int {
        return when (deviceAddInfo.deviceConfigInfo.category) {
            0, 1, 3, 4 -> {
                R.raw.lottie_device_query_iot
            }

            -1, 14, 15, -2, 17 -> {
                R.raw.lottie_device_query_iot
            }

            5 -> {
                R.raw.lottie_device_query_xvr
            }

            6, 7, 8, 9, 10 -> {
                R.raw.lottie_device_query_ipc
            }

            11 -> {
                R.raw.lottie_device_query_xvr
            }

            12 -> {
                R.raw.lottie_device_query_box
            }

            13 -> {
                R.raw.lottie_device_query_ods
            }

            16 -> {
                R.raw.lottie_device_query_ips
            }

            2, -100 -> {
                R.raw.lottie_device_query_ids
            }

            else -> {
                R.raw.lottie_device_query_iot
            }
        }
    }

    /**
     * Uses the same mapping as getLottieBindingRes, except that the -1, -2, 14, 15, 17 branch and
     * the fallback use the search animation. Categories 0, 1, 3 and 4 still get the query IoT
     * animation, so category 3 and category 15 yield different resources here.
     */
    override fun getLottieSearchRes(deviceAddInfo: DeviceAddInfo): Int {
        return when (deviceAddInfo.deviceConfigInfo.category) {
            0, 1, 3, 4 -> {
                R.raw.lottie_device_query_iot
            }

            -1, 14, 15, -2, 17 -> {
                R.raw.lottie_device_search_iot
            }

            5 -> {
                R.raw.lottie_device_query_xvr
            }

            6, 7, 8, 9, 10 -> {
                R.raw.lottie_device_query_ipc
            }

            11 -> {
                R.raw.lottie_device_query_xvr
            }

            12 -> {
                R.raw.lottie_device_query_box
            }

            13 -> {
                R.raw.lottie_device_query_ods
            }

            16 -> {
                R.raw.lottie_device_query_ips
            }

            2, -100 -> {
                R.raw.lottie_device_query_ids
            }

            else -> {
                R.raw.lottie_device_search_iot
            }
        }
    }

    /**
     * This is a shorter table. Categories 2 and 13 get the IoT animation here, whereas binding and
     * search give them ids and ods. Categories 12, 16, 17 and -100 reach the else branch, which is
     * also IoT. 5 and 11 give xvr, and 6 to 10 give ipc.
     */
    override fun getLottieQueryRes(deviceAddInfo: DeviceAddInfo): Int {
        return when (deviceAddInfo.deviceConfigInfo.category) {
            0, 1, 3, 4 -> {
                R.raw.lottie_device_query_iot
            }

            2, 13, -1, 14, 15, -2 -> {
                R.raw.lottie_device_query_iot
            }

            5, 11 -> {
                R.raw.lottie_device_query_xvr
            }

            6, 7, 8, 9, 10 -> {
                R.raw.lottie_device_query_ipc
            }

            else -> {
                R.raw.lottie_device_query_iot
            }
        }
    }

    /**
     * Always true, so callers are told the add-device flow needs camera permission.
     */
    override fun isNeedAddDeviceCameraPermission(): Boolean = true

}
