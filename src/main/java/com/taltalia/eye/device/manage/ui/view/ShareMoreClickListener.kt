package com.taltalia.eye.device.manage.ui.view

import android.content.Intent
import android.view.View

import com.taltalia.common.R

/**
 * Shares the screen's text link (mUrl) through the system share sheet. Clicks within time ms of
 * the last accepted one are dropped.
 */
class ShareMoreClickListener(
    private val clickView: View,
    private val time: Long,
    private val activity: ShareMoreActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val lastClickTime = clickView.getTag(R.id.common_record_time) as? Long ?: 0L
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTime <= time) return
        clickView.setTag(R.id.common_record_time, currentClickTime)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, activity.mUrl)
        }
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
