/*
 * Shows a bottom dialog with four NumberPickers for a schedule period's start hour and minute and
 * end hour and minute, where the end may be 24:00, and writes the choice back into the period
 * before calling notifyBlock. showTimePickView parses the period's times into the object's shared
 * fields. The picker listeners update those fields and allow hour 24 only with minute 0, and
 * confirm passes them to notifyItemBean. That method keeps the format the period already had:
 * two-part times stay "H:M" and three-part times keep their seconds.
 */
package com.taltalia.eye.device.config.iot.time.util

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import com.taltalia.core.R
import com.taltalia.core.databinding.DialogTime24hourBinding
import com.taltalia.eye.device.config.iot.entity.PrivacyModeScheduleInfoOfPeriod
import com.taltalia.eye.publico.util.ToastUtils

object TwentyFourTimePickTool {
    private var startHour = 0
    private var startMinute = 0
    private var startSeconds = ""

    private var endHour = 0
    private var endMinute = 0
    private var endSeconds = 0

    /**
     * Scratch strings that notifyItemBean fills with the end minute and seconds, replaced by "00"
     * when the value is zero.
     */
    var showSeconds = ""
    var showEndMinute = ""

    private fun notifyItemBean(period: PrivacyModeScheduleInfoOfPeriod) {
        // Checks the part count of the stored value, so the written time has as many parts as it
        // was read with; e.g. a start of "08:30" stays two-part and becomes "8:30".
        period.startTime = if (period.startTime.split(":").size > 2) {
            "$startHour:$startMinute:$startSeconds"
        } else {
            "$startHour:$startMinute"
        }

        period.endTime = if (period.endTime.split(":").size > 2) {
            showEndMinute = endMinute.toString()
            showSeconds = endSeconds.toString()
            // Only zero gets padding, so an end of 9:05:00 is written as "9:5:00".
            if (endMinute == 0) showEndMinute = "00"
            if (endSeconds == 0) showSeconds = "00"
            "$endHour:$showEndMinute:$showSeconds"
        } else {
            "$endHour:$endMinute"
        }
    }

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
            notifyBlock: () -> Unit
    ) {
        val startTime = beanItem.startTime
        val endTime = beanItem.endTime

        val viewBinding = DialogTime24hourBinding.inflate(mConetxt.layoutInflater, null, false)
        val timePickView = Dialog(mConetxt, R.style.MyDialog)
        timePickView.setContentView(viewBinding.root)

        // Seconds are read only when present. Otherwise startSeconds and endSeconds keep values
        // from an earlier call, which notifyItemBean ignores because it writes a two-part time in
        // that case.
        startTime.split(":").let { list ->
            startHour = list[0].toInt()
            startMinute = list[1].toInt()
            if (list.size > 2) {
                startSeconds = list[2]
            }
        }

        endTime.split(":").let { list ->
            endHour = list[0].toInt()
            endMinute = list[1].toInt()
            if (list.size > 2) {
                endSeconds = endTime.split(":")[2].toInt()
            }
        }

        viewBinding.startHour.minValue = 0
        viewBinding.startHour.maxValue = 23

        viewBinding.startMinute.minValue = 0
        viewBinding.startMinute.maxValue = 59

        viewBinding.startHour.value = startHour
        viewBinding.startMinute.value = startMinute

        // Pads single digits for display, e.g. 7 shows as "07".
        viewBinding.startHour.setFormatter { value ->
            if (value < 10) "0$value" else value.toString()
        }

        viewBinding.startHour.setOnValueChangedListener { picker, oldVal, newVal ->
            startHour = newVal
        }

        viewBinding.startMinute.setFormatter { value ->
            if (value < 10) "0$value" else value.toString()
        }

        viewBinding.startMinute.setOnValueChangedListener { picker, oldVal, newVal ->
            startMinute = newVal
        }

        viewBinding.endHour.minValue = 0
        // End hour goes up to 24 so a period can run to midnight, while start hour stops at 23.
        viewBinding.endHour.maxValue = 24

        viewBinding.endMinute.minValue = 0
        viewBinding.endMinute.maxValue = 59

        viewBinding.endHour.value = endHour
        viewBinding.endMinute.value = endMinute

        viewBinding.endHour.setFormatter { value ->
            if (value < 10) "0$value" else value.toString()
        }

        viewBinding.endHour.setOnValueChangedListener { picker, oldVal, newVal ->
            endHour = newVal
            // Hour 24 is only valid as 24:00, so minute and seconds are forced to zero.
            if (newVal == 24) {
                viewBinding.endMinute.value = 0
                endMinute = 0
                endSeconds = 0
            }
        }

        viewBinding.endMinute.setFormatter { value ->
            if (value < 10) "0$value" else value.toString()
        }

        viewBinding.endMinute.setOnValueChangedListener { picker, oldVal, newVal ->
            endMinute = newVal
            // Any nonzero minute with hour 24 moves the hour back to 0; the field is set directly
            // along with the picker.
            if (newVal > 0 && endHour == 24) {
                viewBinding.endHour.value = 0
                endHour = 0
            }

        }

        viewBinding.tvClear.setOnClickListener {
            // Follows the padding of the stored start hour: "08:.." resets to "00:00:00" and
            // "8:.." to "0:0:0". The end is always "24:00:00".
            if (startTime.split(":")[0].length > 1) {
                beanItem.startTime = "00:00:00"
            } else {
                beanItem.startTime = "0:0:0"
            }
            beanItem.endTime = "24:00:00"
            notifyBlock()
            timePickView.dismiss()
        }

        viewBinding.tvConfirm.setOnClickListener {
            // End must be strictly after start, so equal times are rejected. An end hour of 24
            // always passes because the start hour is at most 23.
            if (endHour < startHour || (endHour == startHour && endMinute <= startMinute)) {
                ToastUtils.showS(R.string.key_disarm_time_error_tip)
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
