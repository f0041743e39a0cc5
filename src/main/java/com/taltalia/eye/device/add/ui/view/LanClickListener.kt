package com.taltalia.eye.device.add.ui.view

import android.view.View

import com.taltalia.common.R
import com.taltalia.common.base.logD
import com.taltalia.core.export.RouterServiceVdp
import com.taltalia.core.export.service.CommonActivityService

/**
 * Opens the LAN device search, where devices on the phone's network can be picked and added.
 * Clicks within time ms of the last accepted one are dropped.
 */
class LanClickListener(
    private val clickView: View,
    private val time: Long,
    private val activity: QrCodeScanActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val lastClickTime = clickView.getTag(R.id.common_record_time) as? Long ?: 0L
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTime > time) {
            clickView.setTag(R.id.common_record_time, currentClickTime)
            val intent = activity.createIntent()
            RouterServiceVdp.mCommonActivity(object : RouterServiceVdp.Callback<CommonActivityService> {
                override fun onCall(service: CommonActivityService) {
                    service.startDeviceSearchActivity(activity, intent)
                }
            })
        } else {
            logD("click filter, time: $time, current: $currentClickTime, last: $lastClickTime")
        }
    }
}
