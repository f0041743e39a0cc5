/*
 * Shows a bottom dialog with two 24-hour TimePickers for editing a schedule period's start and end
 * time, then writes the result back into the period and calls notifyBlock. showTimePickView parses
 * the period's current times into the object's shared fields. The picker listeners keep those
 * fields in step with the user, and the confirm handler copies them into the period through
 * notifyItemBean. Because the fields live on the object, they hold the values of whichever dialog
 * was opened last.
 */
package com.taltalia.eye.device.config.iot.time.util

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import com.taltalia.core.databinding.DialogVideoProgramBinding
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.entity.PrivacyModeScheduleInfoOfPeriod
import com.taltalia.eye.publico.util.ToastUtils

object TimePickTool {
    private var startHour = 0
    private var startMinute = 0
    private var startSeconds = ""

    private var endHour = 0
    private var endMinute = 0
    private var endSeconds = ""

    /**
     * Writes the fields without zero padding and with the seconds fixed at parse time, e.g. a
     * start of 8 h 5 min gives "8:5:00" and an end of 17 h 30 min gives "17:30:59".
     */
    private fun notifyItemBean(period: PrivacyModeScheduleInfoOfPeriod) {
        period.startTime = "$startHour:$startMinute:$startSeconds"
        period.endTime = "$endHour:$endMinute:$endSeconds"
    }

    /**
     * Stretches the dialog to the full display width; showTimePickView calls it after show().
     */
    private fun setDialogWidth(activity: Activity, dialog: Dialog) {
        val defaultDisplay = activity.windowManager.defaultDisplay
        val window = dialog.window!!
        val layoutParams = window.attributes
        layoutParams.width = defaultDisplay.width
        dialog.window!!.attributes = layoutParams
    }

    fun showTimePickView(
            mConetxt: Activity,
            beanItem: PrivacyModeScheduleInfoOfPeriod,
            notifyBlock: () -> Unit)
    {
        val startTime = beanItem.startTime
        val endTime = beanItem.endTime

        val viewBinding = DialogVideoProgramBinding.inflate(mConetxt.layoutInflater, null, false)
        val timePickView = Dialog(mConetxt, R.style.MyDialog)
        timePickView.setContentView(viewBinding.root)

        // Expects at least "H:M"; a shorter or non-numeric value throws. Any stored seconds are
        // dropped: start seconds always become 00 and end seconds 59.
        startTime.split(":").let { list ->
            startHour = list[0].toInt()
            startMinute = list[1].toInt()
            startSeconds = "00"
        }

        endTime.split(":").let { list ->
            endHour = list[0].toInt()
            endMinute = list[1].toInt()
            endSeconds = "59"
        }

        viewBinding.tpStart.currentHour = startHour
        viewBinding.tpStart.currentMinute = startMinute
        viewBinding.tpStart.setIs24HourView(true)
        viewBinding.tpStart.setOnTimeChangedListener { tp, hour, minute ->
            startHour = hour
            startMinute = minute
        }

        viewBinding.tpEnd.currentHour = endHour
        viewBinding.tpEnd.currentMinute = endMinute
        viewBinding.tpEnd.setIs24HourView(true)
        viewBinding.tpEnd.setOnTimeChangedListener { tp, hour, minute ->
            endHour = hour
            endMinute = minute
        }

        // Clear resets the period to the whole day rather than leaving it empty.
        viewBinding.tvClear.setOnClickListener {
            beanItem.startTime = "00:00:00"
            beanItem.endTime = "23:59:59"
            notifyBlock()
            timePickView.dismiss()
        }

        viewBinding.tvConfirm.setOnClickListener {
            // Rejects only an end earlier than the start; equal times pass, e.g. 10:00–10:00 is
            // saved as "10:0:00" to "10:0:59".
            if (endHour < startHour || (endHour == startHour && endMinute < startMinute)) {
                ToastUtils.showS(R.string.key_video_schedule_time_tip)
            } else {
                notifyItemBean(beanItem)
                notifyBlock()
                timePickView.dismiss()
            }
        }

        timePickView.window!!.setGravity(Gravity.BOTTOM)
        timePickView.window!!.setWindowAnimations(R.style.BottomDialog_Animation)
        timePickView.show()
        setDialogWidth(mConetxt, timePickView)
    }
}
