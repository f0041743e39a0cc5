/*
 * Edits the start and end times of a VideoPlanInfoOfPeriod through a bottom dialog with two
 * 24-hour TimePickers. showTimePickView parses the period's strings into the singleton fields, and
 * the picker listeners overwrite those fields. Confirm writes them back through notifyItemBean and
 * then calls notifyBlock, while clear writes a fixed whole-day range instead.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.config.tool

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager

import com.taltalia.core.databinding.DialogVideoProgramBinding
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfPeriod
import com.taltalia.eye.publico.util.ToastUtils

object TimePickTool {
    private var startHour: Int = 0
    private var endHour: Int = 0
    private var startMinute: Int = 0
    private var endMinute: Int = 0
    private var startSeconds: String = ""
    private var endSeconds: Int = 0


    /**
     * 设置item数据
     */
    private fun notifyItemBean(period: VideoPlanInfoOfPeriod) {
        // Keeps the period's format by counting its parts, so a string with seconds stays
        // three-part and a string without them stays two-part. Values are not zero-padded: picking
        // hour 8 and minute 5 with stored seconds "30" gives "8:5:30".
        period.run {
            if (startTime.split(":").size > 2) {
                period.startTime = "$startHour:$startMinute:$startSeconds"
            } else {
                period.startTime = "$startHour:$startMinute"
            }

            if (this.endTime.split(":").size > 2) {
                period.endTime = "$endHour:$endMinute:$endSeconds"
            } else {
                period.endTime = "$endHour:$endMinute"
            }
        }
    }

    private fun setDialogWidth(activity: Activity, dialog: Dialog) {
        val dm = activity.windowManager.defaultDisplay
        val lp: WindowManager.LayoutParams = dialog.window!!.attributes
        lp.width = dm.width // 设置宽度对话框的大小
        dialog.window!!.attributes = lp
    }

    fun showTimePickView(
        mConetxt: Activity,
        beanItem: VideoPlanInfoOfPeriod,
        notifyBlock: () -> Unit
    ) {
        val startTime = beanItem.startTime
        val endTime = beanItem.endTime
        val binding =
            DialogVideoProgramBinding.inflate(mConetxt.layoutInflater, null, false)
        val dialog = Dialog(mConetxt, R.style.MyDialog)
        dialog.setContentView(binding.root)

        // Expects at least "H:M" with numeric parts, because fewer parts or non-numbers throw here
        // before the dialog shows. Seconds never appear on a picker and are only written back
        // unchanged on confirm.
        val hourMinute = startTime.split(":")
        startHour = hourMinute[0].toInt()
        startMinute = hourMinute[1].toInt()
        if (hourMinute.size > 2) {
            startSeconds = hourMinute[2]
        }
        val endHourMinute = endTime.split(":")
        endHour = endHourMinute[0].toInt()
        endMinute = endHourMinute[1].toInt()
        if(endHourMinute.size > 2){
            endSeconds = endTime.split(":")[2].toInt()
        }

        binding.tpStart.run {
            currentHour = startHour
            currentMinute = startMinute
            setIs24HourView(true)
            setOnTimeChangedListener { _, hour, minute ->
                startHour = hour
                startMinute = minute
            }
        }

        binding.tpEnd.run {
            currentHour = endHour
            currentMinute = endMinute
            setIs24HourView(true)
            setOnTimeChangedListener { _, hour, minute ->
                endHour = hour
                endMinute = minute
            }
        }

        // Picks the padding from the original start hour string, so "08:00" gives "00:00:59" and
        // "8:0" gives "0:0:59". The end is always set to "23:59:59".
        binding.tvClear.setOnClickListener {
            if (hourMinute[0].length > 1) {
                beanItem.run {
                    this.startTime = "00:00:59"
                }
            } else {
                beanItem.run {
                    this.startTime = "0:0:59"
                }
            }
            beanItem.run {
                this.endTime = "23:59:59"
            }
            notifyBlock()
            dialog.dismiss()

        }
        binding.tvConfirm.setOnClickListener {
            // Compares hours and then minutes only, so an end equal to the start passes. A range
            // of 10:30 to 10:30 is accepted, while 10:30 to 10:29 shows the tip.
            if (endHour < startHour || (endHour == startHour && endMinute < startMinute)) {
                ToastUtils.showS(R.string.key_video_schedule_time_tip)
            } else {
                notifyItemBean(beanItem)
                notifyBlock()
                dialog.dismiss()
            }
        }
        dialog.window!!.run {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomDialog_Animation)
        }
        dialog.show()
        // Stretches the dialog window to the display's full width, and this runs after show.
        setDialogWidth(mConetxt, dialog)
    }
}
