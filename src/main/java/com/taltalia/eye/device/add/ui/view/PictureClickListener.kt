package com.taltalia.eye.device.add.ui.view

import android.view.View

import com.taltalia.common.R
import com.taltalia.common.base.logD

/**
 * Opens the photo picker so a QR code can be read from a saved picture. Clicks within time ms of
 * the last accepted one are dropped.
 */
class PictureClickListener(
    private val clickView: View,
    private val time: Long,
    private val activity: QrCodeScanActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val lastClickTime = clickView.getTag(R.id.common_record_time) as? Long ?: 0L
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTime > time) {
            clickView.setTag(R.id.common_record_time, currentClickTime)
            activity.choosePhoto()
        } else {
            logD("click filter, time: $time, current: $currentClickTime, last: $lastClickTime")
        }
    }
}
