package com.taltalia.eye.device.add.ui.view

import android.view.View

import com.taltalia.common.R
import com.taltalia.common.base.logD

/**
 * Adds a device by hand instead of scanning: the user picks the device type first. The add type
 * goes along as the scanner's other screens get it. Clicks within time ms of the last accepted
 * one are dropped.
 */
class ManualClickListener(
    private val clickView: View,
    private val time: Long,
    private val activity: QrCodeScanActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val lastClickTime = clickView.getTag(R.id.common_record_time) as? Long ?: 0L
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTime > time) {
            clickView.setTag(R.id.common_record_time, currentClickTime)
            val intent = activity.createIntent().setClass(activity, DeviceAddTypeSelectActivity::class.java)
            activity.startActivity(intent)
        } else {
            logD("click filter, time: $time, current: $currentClickTime, last: $lastClickTime")
        }
    }
}
