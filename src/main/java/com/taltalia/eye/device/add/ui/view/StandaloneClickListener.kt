/*
 * Handles clicks on the standalone entry: after a per-view debounce it switches the scanner to
 * mode 6 with a new IoT DeviceAddInfo and sends it to the network-config service without any scan.
 */
package com.taltalia.eye.device.add.ui.view

import android.view.View
import android.widget.Checkable
import android.widget.TextView

import com.taltalia.common.R
import com.taltalia.common.base.logD
import com.taltalia.core.export.RouterService
import com.taltalia.eye.device.add.entity.DeviceAddInfo
import com.taltalia.eye.publico.util.DeviceTypeUtil

class StandaloneClickListener(
    private val clickView: View,
    private val time: Long,
    private val activity: QrCodeScanActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Checkable views are never filtered
        val lastClickTime = clickView.getTag(R.id.common_record_time) as? Long ?: 0L
        val currentClickTime = System.currentTimeMillis()
        val value = currentClickTime - lastClickTime
        // With time 800, a click 500 ms after the last accepted one is logged and dropped, while
        // one 900 ms later goes through.
        if (value > time || (clickView is Checkable)) {
            clickView.setTag(R.id.common_record_time, currentClickTime)
            (clickView as TextView)
            // Both values are written to the activity so that createIntent carries mode 6 and the
            // extra carries this info.
            activity.addType = 6
            activity.deviceAddInfo = DeviceAddInfo().apply {
                isIotDevice = true
                deviceConfigInfo = DeviceTypeUtil.getInstance().standaloneIotDeviceConfigInfo
            }

            val intent = activity.createIntent().apply {
                putExtra("device_add_info", activity.deviceAddInfo)
            }
            RouterService.DeviceNetConfig { service -> service.configure(activity, intent) }
        } else {
            logD("click filter, time: $time, current: $currentClickTime, last: $lastClickTime, value: $value")
        }
    }
}
