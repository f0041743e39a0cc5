package com.taltalia.eye.device.manage.ui.view

import android.view.View

import com.taltalia.common.R
import com.taltalia.eye.device.manage.databinding.DmActivityShareAcceptBinding

/**
 * Accepts the share under the name typed on the screen. Clicks within time ms of the last
 * accepted one are dropped, so a double tap binds only once.
 */
class ShareAcceptClickListener(
    private val clickView: View,
    private val time: Long,
    private val activity: ShareAcceptActivity,
    private val binding: DmActivityShareAcceptBinding
) : View.OnClickListener {

    override fun onClick(v: View) {
        val lastClickTime = clickView.getTag(R.id.common_record_time) as? Long ?: 0L
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTime <= time) return
        clickView.setTag(R.id.common_record_time, currentClickTime)
        activity.p.bindDevice(binding.etName.text.toString())
    }
}
